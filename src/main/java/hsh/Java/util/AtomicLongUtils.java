/*
 * Sets an AtomicLong to a given value through its set method.
 */
package hsh.Java.util;

import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongUtils {
    public static void setValue(AtomicLong al, long value) {
        al.set(value);
    }
}
