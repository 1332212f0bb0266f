package hsh.Java.util;

/**
 * 数字转换工具类
 * 提供各种数字类型转换方法
 */
public class NumberConverter
{
    /**
     * 将对象转换为int类型
     * @param sender 要转换的对象
     * @return 转换后的int值
     */
    public static int toInt(Object sender) {
        if (sender instanceof Integer) {
            return (int) sender;
        } else if (sender instanceof Character) {
            return (int) (char) sender;
        } else if (sender instanceof Byte) {
            return (int) (byte) sender;
        } else if (sender instanceof Short) {
            return (int) (short) sender;
        } else if (sender instanceof Long) {
            return (int) (long) sender;
        } else if (sender instanceof Float) {
            return (int) (float) sender;
        } else if (sender instanceof Double) {
            return (int) (double) sender;
        } else {
            return 0;
        }
    }
}
