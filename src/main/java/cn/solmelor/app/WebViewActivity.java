/*
 * Shows one remote H5 site in the SDK WebView and swaps it for a tappable error image when a page
 * fails to load; tapping the image reloads. onInitAndroidActivity inflates the layout, wraps the
 * three views, starts the load, applies the web settings and routes every wrapper callback to a
 * protected handler that subclasses can override. onStartParams starts a splash screen, and
 * onActivityResumed rebinds the WebView to this activity. The back key walks the WebView history,
 * except on the root pages, where two presses within two seconds are needed to leave.
 */
package cn.solmelor.app;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.ui.widget.AndComActivity;
import app.ui.widget.AndroidView;
import app.ui.widget.AndroidViewGroup;
import app.ui.widget.BaseActivity;
import app.ui.widget.ImageViewWrapper;
import app.ui.widget.IntentLauncher;
import app.ui.widget.LinearLayoutWrapper;
import app.ui.widget.TimeUtils;
import app.ui.widget.ToastUtils;
import app.webview.settings.WebSettingsUtil;
import app.webview.settings.WebViewWrapper;
import hsh.anzh.gn.hychk.SplashActivity;
import hsh.Java.util.StringUtils;

public class WebViewActivity extends BaseActivity {
    protected LinearLayoutWrapper rootContainer; // LinearLayout
    protected WebViewWrapper webView;            // com.tencent.smtt.sdk.WebView
    protected ImageViewWrapper errorView;        // ImageView
    /**
     * Copied into splashImages[0] in onStartParams, so changing it takes effect only if done
     * before that call.
     */
    protected int splashImageRes = R.drawable.bj;

    /**
     * One-slot array because the splash takes a list of images but this activity shows just one.
     */
    protected int[] splashImages = new int[1];
    protected SplashActivity splash = new SplashActivity();
    /**
     * Static, so it outlives a single instance of this activity; starting at 0 makes the first
     * root-page press always ask for a second one, as long as the clock reading exceeds 2000.
     */
    private static long lastBackPressTime = 0;

    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        // Null until onInitAndroidActivity has run.
        return rootContainer;
    }

    @Override
    protected boolean onInitAndroidActivity() {
        // If the base setup fails, no view is bound and false is passed up.
        if (!super.onInitAndroidActivity()) return false;

        setContentView(R.layout.rg_n72852);

        // Must follow setContentView, or findViewById finds nothing and every view is null.
        rootContainer = new LinearLayoutWrapper(this, (LinearLayout) findViewById(R.id.rg_n72852));
        rootContainer.onInitControlContent(this, null);

        // Title icon
        AndComActivity.setTitleIcon(this, R.drawable.bj);

        // Component binding
        webView = new WebViewWrapper(this, (WebView) findViewById(R.id.rg_n72853));
        webView.onInitControlContent(this, null);
        // The load starts before the settings below and the listeners are applied, all in this
        // same call.
        webView.loadUrl("https://webhost.example/h5");

        // Apply WebSettings configuration and callback registration

        WebSettingsUtil.applyJavaScriptEnabled(webView.getWebSettings(), true);
        WebSettingsUtil.applyDomStorageEnabled(webView.getWebSettings(), true);

        WebSettingsUtil.applyCacheMode(webView.getWebSettings(), WebSettings.LOAD_DEFAULT);
        WebSettingsUtil.applySupportZoom(webView.getWebSettings(), false);

        WebSettingsUtil.applyDefaultTextEncodingName(webView.getWebSettings(), "UTF-8");
        WebSettingsUtil.applyLoadsImagesAutomatically(webView.getWebSettings(), true);

        WebSettingsUtil.applyAllowFileAccess(webView.getWebSettings(), true);
        WebSettingsUtil.applyAllowContentAccess(webView.getWebSettings(), true);

        WebSettingsUtil.applyAppCacheEnabled(webView.getWebSettings(), true);
        WebSettingsUtil.applySaveFormData(webView.getWebSettings(), true);

        // Each listener uses callback tag 0 and only forwards to a protected handler, so behaviour
        // is changed by overriding the handler.
        webView.setOnPageErrorListener(new WebViewWrapper.OnPageErrorListener() {
            @Override
            public int dispatch( WebViewWrapper webview, int callbackTag, int errorCode, String description, String failingUrl) {
                return WebViewActivity.this.onPageError(webview, callbackTag, errorCode, description, failingUrl);
            } }, 0);

        webView.setOnShouldOverrideUrlListener(new WebViewWrapper.OnShouldOverrideUrlListener() {
            @Override
            public int dispatch( WebViewWrapper webview, int callbackTag, String url) {
                return WebViewActivity.this.shouldOverrideUrl(webview, callbackTag, url);
            } }, 0);

        webView.setOnPageLoadedListener(new WebViewWrapper.OnPageLoadedListener() {
            @Override
            public int dispatch( WebViewWrapper webview, int callbackTag) {
                return WebViewActivity.this.onPageLoaded(webview, callbackTag);
            } }, 0);

        webView.setOnConsoleMessageListener(new WebViewWrapper.OnConsoleMessageListener() {
            @Override
            public int dispatch( WebViewWrapper webview, int callbackTag, String message) {
                return WebViewActivity.this.onConsoleMessage(webview, callbackTag, message);
            } }, 0);

        errorView = new ImageViewWrapper(this, (ImageView) findViewById(R.id.rg_n72854));
        errorView.onInitControlContent(this, null);

        errorView.setImageResourceOnUiThread(R.drawable.no);
        errorView.setScaleTypeByIndex(4);

        // Needed for the retry click listener below to receive taps.
        errorView.setClickable(true);
        errorView.setOnViewClickListener(new AndroidView.OnViewClickListener() {
            @Override
            public int dispatch( AndroidView view, int callbackTag) {
                return WebViewActivity.this.onRetryClick((ImageViewWrapper) view, callbackTag);
            } }, 0);

        return true;
    }

    @Override
    public void onStartParams(Intent intent, Object[] parcel, int argCount) {
        super.onStartParams(intent, parcel, argCount);

        // Splash setup
        splashImages[0] = splashImageRes;
        splash.setIdImgList(splashImages);
        splash.setBackgroundMode(4);
        splash.startSplash(this);
        // The skip button is hidden after the splash starts.
        splash.setSkipBtnDisplay(View.GONE);

    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();

        // WebView runtime setup
        webView.bindActivity(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        super.onActivityResultData(requestCode, resultCode, data);

        // WebView activity result forwarding
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackKeyDown() {
        // Back key delegation
        if (webView.GetWebView().getUrl() == null || webView.GetWebView().getUrl().equals("https://webhost.example/h5/html/user/login_win.html") || webView.GetWebView().getUrl().equals("https://webhost.example/h5/index.html") || webView.GetWebView().getUrl().equals("https://webhost.example/h5/")) {


            long curTime = TimeUtils.getTimeMillis(true);
            // Trace: last press at 0 and now 10000 gives 10000 > 2000, so a toast shows and the
            // time is stored; a press at 11500 gives 1500, so the base handler runs; a press at
            // 12500 instead gives 2500 and shows the toast again.
            if (curTime - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次提出程序", false);
                // Reads the clock a second time instead of reusing curTime; the gap between the
                // two reads is tiny.
                lastBackPressTime = TimeUtils.getTimeMillis(true);
                return true;
            }
            return super.onBackKeyDown();

        }
        // Returning true consumes the key, so the activity stays open.
        webView.goBack();
        return true;
    }


    // WebView wrapper helpers

    protected int onPageError(WebViewWrapper dispatcher, int callbackTag, int errorCode, String description, String failingUrl) {
        // The WebView and the error image are kept as a mutually exclusive pair; the navigation
        // and retry handlers undo this swap.
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        TimeUtils.dbg_log("加载失败", "");
        return 0;
    }

    /**
     * Returns 0 to let the WebView load http and https URLs itself, and 1 for all else, including
     * a null or empty URL and a failed launch. Every navigation first hides the error image.
     */
    protected int shouldOverrideUrl(WebViewWrapper dispatcher, int callbackTag, String url) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // 检查是否是第三方APP协议
        if (!StringUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    // Non-web schemes are parsed as intent URIs; adding BROWSABLE and clearing the
                    // component and selector keeps the URI from naming an exact target, so the
                    // system resolves it.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    IntentLauncher.launch(this, intent, null);
                } catch (Exception e) {
                    // A parse or launch failure only shows a toast; the result stays 1, so the
                    // WebView does not try the URL.
                    ToastUtils.show("无法打开应用", false);
                }
            } else {
                // 0: let the WebView load http(s) pages itself
                return 0;
            }
        }
        return 1;
    }


    protected int onPageLoaded(WebViewWrapper dispatcher, int callbackTag) {
        // Passes the load-finished event back to the wrapper with this activity as context.
        webView.notifyPageLoaded(this);
        return 0;
    }


    /**
     * Console messages are ignored.
     */
    protected int onConsoleMessage(WebViewWrapper dispatcher, int callbackTag, String message) {
        return 0;
    }

    protected int onRetryClick(ImageViewWrapper dispatcher, int callbackTag) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Reloads the current page; if it fails again, onPageError shows the image once more.
        webView.reload();
        ToastUtils.show("正在重新载入", false);
        return 0;
    }


}
