/*
 * Applies single options to a WebSettings object from any thread. Every method follows one
 * pattern: when ToastUtils.sIsUiThread() reports the UI thread, the setter is called at once;
 * otherwise a Runnable carrying the same call is handed to ToastUtils.sRunOnUiThread. Exceptions
 * thrown by the setter are caught and dropped on both paths, so callers get no signal that a
 * setting failed. Off the UI thread the method may return before the setting is applied.
 */
package app.webview.settings;

import com.tencent.smtt.sdk.WebSettings;

import app.ui.widget.ToastUtils;

/**
 * Stateless holder of static methods; the parameters are final so the anonymous Runnables can
 * capture them.
 */
public class WebSettingsUtil {

    /**
     * Toggles content access; the Runnable captures both the settings reference and the value, so
     * the object stays reachable until the posted task has run.
     */
    public static void applyAllowContentAccess(final WebSettings settings, final boolean value) {
        // The thread check is made once per call; a caller already on the UI thread sees the
        // setter take effect before this method returns.
        if (ToastUtils.sIsUiThread()) {
            try {
                // A null settings argument throws NullPointerException here, which the catch below
                // swallows like any other failure.
                settings.setAllowContentAccess(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setAllowContentAccess(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Same immediate-or-posted dispatch as applyAllowContentAccess, for file access; the value is
     * forwarded unchanged.
     */
    public static void applyAllowFileAccess(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setAllowFileAccess(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setAllowFileAccess(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * cacheMode is passed through without any range check; if the setter throws for a value, the
     * catch drops it instead of reaching the caller.
     */
    public static void applyCacheMode(final WebSettings settings, final int cacheMode) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setCacheMode(cacheMode);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            // The int is captured as a final copy, so the posted Runnable applies the value given
            // at call time.
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setCacheMode(cacheMode);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * value may be null; whatever the setter does with it, any exception is swallowed, so a bad
     * encoding name leaves no trace.
     */
    public static void applyDefaultTextEncodingName(final WebSettings settings, final String value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setDefaultTextEncodingName(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setDefaultTextEncodingName(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Enables or disables DOM storage using the same immediate-or-posted dispatch.
     */
    public static void applyDomStorageEnabled(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setDomStorageEnabled(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setDomStorageEnabled(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Forwards to setJavaScriptCanOpenWindowsAutomatically; the shorter method name maps to that
     * setter.
     */
    public static void applyJavaScriptCanOpenWindows(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setJavaScriptCanOpenWindowsAutomatically(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setJavaScriptCanOpenWindowsAutomatically(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Switches JavaScript on or off; when called off the UI thread, nothing changes until the
     * posted Runnable runs.
     */
    public static void applyJavaScriptEnabled(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setJavaScriptEnabled(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setJavaScriptEnabled(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }


    /**
     * Controls automatic image loading; failures are dropped silently like every other setter
     * here.
     */
    public static void applyLoadsImagesAutomatically(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setLoadsImagesAutomatically(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setLoadsImagesAutomatically(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Controls whether form data is saved, with the same silent failure handling.
     */
    public static void applySaveFormData(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setSaveFormData(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setSaveFormData(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Enables or disables zoom support, dispatched to the UI thread when needed.
     */
    public static void applySupportZoom(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setSupportZoom(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setSupportZoom(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }

    /**
     * Toggles the application cache; a setter that throws leaves the setting unchanged with no
     * report.
     */
    public static void applyAppCacheEnabled(final WebSettings settings, final boolean value) {
        if (ToastUtils.sIsUiThread()) {
            try {
                settings.setAppCacheEnabled(value);
            } catch (Exception e) {
                /* Ignore */
            }
        } else {
            ToastUtils.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settings.setAppCacheEnabled(value);
                    } catch (Exception e) {
                        /* Ignore */
                    }
                }
            });
        }
    }
}
