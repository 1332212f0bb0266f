/*
 * Turns a boxed number or char into an int by a plain Java cast; null, Boolean, String and any
 * other type give 0.
 */
package hsh.Java.util;

/**
 * 数字转换工具类
 * 提供各种数字类型转换方法
 */
public class NumberConverter
{
    /**
     * 将对象转换为int类型
     * @param value 要转换的对象
     * @return 转换后的int值
     */
    public static int toInt(Object value) {
        if (value instanceof Integer) {
            return (int) value;
        } else if (value instanceof Character) {
            // A char yields its UTF-16 code unit value.
            return (int) (char) value;
        } else if (value instanceof Byte) {
            return (int) (byte) value;
        } else if (value instanceof Short) {
            return (int) (short) value;
        } else if (value instanceof Long) {
            // Keeps the low 32 bits: 4294967297L becomes 1.
            return (int) (long) value;
        } else if (value instanceof Float) {
            // Truncates toward zero; NaN gives 0 and values beyond the int range clamp to its
            // limits.
            return (int) (float) value;
        } else if (value instanceof Double) {
            return (int) (double) value;
        } else {
            return 0;
        }
    }
}
