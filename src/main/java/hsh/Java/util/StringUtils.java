package hsh.Java.util;

/**
 * 字符串工具类
 * 包含字符串操作相关的方法
 */
public final class StringUtils {
    /**
     * 检查字符串是否为空或空字符串
     * @param value 要检查的字符串
     * @return 如果字符串为null或空字符串则返回true，否则返回false
     */
    public static boolean isEmpty(String value) {
        // Only null or zero length count; whitespace-only strings are not empty.
        return value == null || value.isEmpty();
    }
}
