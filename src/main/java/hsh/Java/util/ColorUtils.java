/*
 * Declares an empty final class with no fields or methods.
 */
package hsh.Java.util;

public final class ColorUtils {
}
