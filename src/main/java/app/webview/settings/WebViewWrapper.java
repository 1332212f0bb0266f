/*
 * Adapts the SDK's WebView to the app's listener-plus-tag callback style. Each setter stores a
 * listener with an int tag. onInitControlContent installs a WebViewClient and a WebChromeClient
 * that read those fields only when an event arrives, so listeners set after it still take effect.
 * A page's file input is served through the activity given to bindActivity: the chrome client
 * keeps the page's callback and starts a picker for a result. The activity then has to pass its
 * results into onActivityResult, which answers that callback once and clears it.
 */
package app.webview.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.ui.widget.AndroidView;

/**
 * Wraps an X5 WebView: its own WebViewClient and WebChromeClient turn the page events into the
 * listeners below, and the activity bound to it serves the page's file inputs.
 */
public class WebViewWrapper extends AndroidView {

    /**
     * Gets the code, description and failing URL reported by the WebViewClient; the value returned
     * is ignored.
     */
    public static interface OnPageErrorListener {
        int dispatch(WebViewWrapper sender, int callbackTag, int errorCode, String description, String failingUrl);
    }

    /** A non-zero result means the URL was handled and the WebView does not load it. */
    public static interface OnShouldOverrideUrlListener {
        int dispatch(WebViewWrapper sender, int callbackTag, String url);
    }

    public static interface OnPageLoadedListener {
        /**
         * Called when the WebViewClient reports a finished page; the value returned is ignored.
         */
        int dispatch(WebViewWrapper sender, int callbackTag);
    }

    public static interface OnConsoleMessageListener {
        /**
         * Gets only the console message text; a non-zero result tells the chrome client the
         * message was handled.
         */
        int dispatch(WebViewWrapper sender, int callbackTag, String message);
    }

    /** Request code of the file picker started for a page's file input. */
    public static final int FILE_CHOOSER_REQUEST = 0x5743;

    /**
     * Each listener is stored with the tag it was registered with, and that tag is passed back
     * unchanged on every dispatch; a null listener means the event gets the WebView's own
     * handling, or nothing for errors and finished pages.
     */
    private OnPageErrorListener pageErrorListener;
    private int pageErrorTag;
    private OnShouldOverrideUrlListener shouldOverrideUrlListener;
    private int shouldOverrideUrlTag;
    private OnPageLoadedListener pageLoadedListener;
    private int pageLoadedTag;
    private OnConsoleMessageListener consoleMessageListener;
    private int consoleMessageTag;

    /**
     * Null until bindActivity is called; while it is null, file inputs are refused.
     */
    private Activity activity;
    /**
     * The page's callback, pending from the moment the picker starts until its result arrives.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public WebViewWrapper(Context context, WebView webView) {
        super(context, webView, null);
    }

    public WebView GetWebView() {
        // The cast holds because the only constructor here hands the base class a WebView.
        return (WebView) GetView();
    }

    public WebSettings getWebSettings() {
        return GetWebView().getSettings();
    }

    public void loadUrl(String url) {
        GetWebView().loadUrl(url);
    }

    public void goBack() {
        GetWebView().goBack();
    }

    public void reload() {
        GetWebView().reload();
    }

    /** The activity that starts the file picker and receives its result. */
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /** Hands the picked file to the page that asked, or null when the picker was cancelled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no callback pending, are ignored, so the
        // activity can pass every result through here.
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) return;
        // A cancel, a null intent or an intent without data all become null; for example
        // RESULT_CANCELED with null data gives null.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // A single picked URI goes to the page as a one-element array.
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Clearing the callback means a second result for the same request cannot answer the page
        // twice.
        filePathCallback = null;
    }

    /** Puts the page's title on the activity. */
    public void notifyPageLoaded(Activity activity) {
        // Uses whatever title the WebView holds at the moment of the call.
        activity.setTitle(GetWebView().getTitle());
    }

    public void setOnPageErrorListener(OnPageErrorListener listener, int tag) {
        pageErrorListener = listener;
        pageErrorTag = tag;
    }

    public void setOnShouldOverrideUrlListener(OnShouldOverrideUrlListener listener, int tag) {
        shouldOverrideUrlListener = listener;
        shouldOverrideUrlTag = tag;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener, int tag) {
        pageLoadedListener = listener;
        pageLoadedTag = tag;
    }

    public void setOnConsoleMessageListener(OnConsoleMessageListener listener, int tag) {
        consoleMessageListener = listener;
        consoleMessageTag = tag;
    }

    @Override
    public void onInitControlContent(Context context, Object arg) {
        super.onInitControlContent(context, arg);
        // The anonymous client reads the listener fields at each event, not when it is installed.
        GetWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL; with no listener, or a
                // zero answer, the WebView loads it itself.
                return shouldOverrideUrlListener != null
                        && shouldOverrideUrlListener.dispatch(WebViewWrapper.this, shouldOverrideUrlTag, url) != 0;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (pageErrorListener != null)
                    pageErrorListener.dispatch(WebViewWrapper.this, pageErrorTag, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageLoadedListener != null)
                    pageLoadedListener.dispatch(WebViewWrapper.this, pageLoadedTag);
            }
        });
        GetWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returns true only when a listener exists and answers non-zero.
                return consoleMessageListener != null
                        && consoleMessageListener.dispatch(WebViewWrapper.this, consoleMessageTag, consoleMessage.message()) != 0;
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning false tells the WebView that no chooser was shown.
                if (activity == null) return false;
                // Replaces any earlier callback that is still pending, so only the latest file
                // input receives a result.
                filePathCallback = callback;
                // Asks for any openable file of any MIME type; the params the page passed are not
                // used.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                // True commits to answering the callback, which onActivityResult does.
                return true;
            }
        });
    }
}
