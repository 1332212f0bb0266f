package hsh.Java.util;

/**
 * Any code >= 0 counts as success, so positive codes pass too. A new instance starts at 0, which
 * is success.
 */
public class ResultCode
{
    /**
     * 结果码类，用于表示操作结果状态
     * 包含常见的错误码常量和状态检查方法
     */

    /** 操作失败，返回负数 */
    public static final int FAILED = -1;

    /** 操作被中止，返回负数 */
    public static final int ABORTED = -100;

    /** 结果码，0表示成功，负数表示错误 */
    protected int statusCode;

    /**
     * 设置结果码状态
     *
     * @param code 结果码，0表示成功，负数表示错误
     * @return 是否操作成功（code >= 0）
     */
    public synchronized boolean setCode(int code) { statusCode = code; return isSuccess(); }

    /**
     * 检查操作是否成功
     *
     * @return 如果状态码>=0则返回true，表示成功
     */
    public synchronized boolean isSuccess() { return  statusCode>=0; }

    /**
     * 检查操作是否失败
     *
     * @return 如果状态码<0则返回true，表示失败
     */
    public synchronized boolean isFailure() { return  statusCode<0; }
}
