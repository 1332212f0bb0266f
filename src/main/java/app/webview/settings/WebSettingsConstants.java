/*
 * Holds one shared int constant, INVALID_VALUE, fixed at -1.
 */
package app.webview.settings;

public class WebSettingsConstants {

    public static final int INVALID_VALUE = -1;

}
