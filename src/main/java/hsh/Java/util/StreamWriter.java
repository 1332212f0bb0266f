package hsh.Java.util;

import java.io.OutputStream;

public class StreamWriter
{

    /**
     * 流写入工具类
     * 用于封装流的写入操作并处理异常
     */

    /**
     * 将指定字节数组的部分数据写入流中
     *
     * @param stream 输出流
     * @param buffer 要写入的数据缓冲区
     * @param offset 写入起始位置
     * @param length 写入长度
     * @param err 错误码，如果写入失败将设置为-1
     * @return 写入成功返回true，失败返回false
     */
    public static boolean writeBytes(OutputStream stream, byte[] buffer, int offset, int length, ResultCode err) {
        // An earlier failure recorded in err skips the write, so writes sharing one ResultCode
        // stop after the first error.
        if (err != null && err.isFailure()) return false;
        try {
            stream.write(buffer, offset, length);
            return true;
        } catch (Exception e) {
            // Any exception, including an out-of-range offset or length, is recorded as FAILED.
            // With a null err, false is the only signal.
            if (err != null) err.setCode(ResultCode.FAILED);
            return false;
        }
    }

    /**
     * 将整个字节数组写入流中
     *
     * @param stream 输出流
     * @param buffer 要写入的数据缓冲区
     * @param err 错误码，如果写入失败将设置为-1
     * @return 写入成功返回true，失败返回false
     */
    public static boolean writeAll(OutputStream stream, byte[] buffer, ResultCode err) {
        // A null buffer throws here, outside writeBytes' try block.
        return writeBytes(stream, buffer, 0, buffer.length, err);
    }
}
