package hsh.Java.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 原子操作工具类
 * 包含原子操作相关的方法
 */
public class AtomicIntegerUtils {
    /**
     * 设置原子整数值
     * @param atomicInt 原子整数对象
     * @param value 要设置的值
     */
    public static void setValue(AtomicInteger atomicInt, int value) {
        // A null atomicInt throws NullPointerException; this is a plain set, not compare-and-set.
        atomicInt.set(value);
    }
}
