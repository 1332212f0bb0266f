/*
 * Declares an empty public class with no fields or methods.
 */
package hsh.Java.util;

public class DownloadTask {
}
