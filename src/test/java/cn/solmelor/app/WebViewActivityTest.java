/*
 * Robolectric tests of WebViewActivity's handling of its SDK WebView: start-up settings and icon,
 * back-key behavior, routing URLs to other apps, the error image, page file inputs, title updates,
 * and settings changed off the UI thread. Each test builds a fresh activity with setup, finds the
 * SDK view by id and takes the platform WebView inside it. The shadow of that inner WebView
 * records loads, back and reload calls, and holds the installed WebViewClient. The tests drive the
 * activity through that client and through key events, as the framework would.
 */
package cn.solmelor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.webview.settings.WebSettingsUtil;
import hsh.anzh.gn.hychk.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity activity;
    /**
     * x5 is the SDK view; page is the platform WebView inside it, which Robolectric's shadow can
     * inspect.
     */
    private WebView x5;
    private android.webkit.WebView page;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        x5 = activity.findViewById(R.id.rg_n72853);
        // The cast holds only when the SDK's inner view is the platform WebView.
        page = (android.webkit.WebView) x5.getView();
    }

    private void pressBack() {
        // A full down-and-up pair; BaseActivity reacts to the down event in onKeyDown.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private boolean overrideUrl(String url) {
        // Calls the client the activity installed, as the WebView does before it navigates; true
        // means the activity handled the URL.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    @Test
    public void startLoadsSiteWithSettingsIconAndSplash() {
        // setup runs onCreate through resume, so the start URL has already been loaded.
        assertEquals("https://webhost.example/h5", shadowOf(page).getLastLoadedUrl());
        WebSettings settings = x5.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // -1 is WebSettings.LOAD_DEFAULT.
        assertEquals(-1, settings.getCacheMode());
        assertEquals("UTF-8", settings.getDefaultTextEncodingName());
        assertTrue(settings.getAllowFileAccess());
        // The action bar is looked up through the framework's own action_bar id.
        Toolbar bar = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("action_bar", "id", "android"));
        assertEquals(R.drawable.bj, shadowOf(bar.getLogo()).getCreatedFromResId());
        assertFalse(x5.isHorizontalScrollBarEnabled());
        assertFalse(x5.isVerticalScrollBarEnabled());
        // Start-up also launches the splash activity, which is the first start recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backGoesBackOffHomeAndClosesOnSecondPressAtHome() {
        // With history in the page, back calls goBack and the activity stays open.
        shadowOf(page).setCanGoBack(true);
        pressBack();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // no page committed yet: nothing to go back to
        page.loadUrl(null);
        // With no history, the first back press only shows a toast and the activity stays open.
        pressBack();
        assertEquals("再按一次提出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Once the home URL has loaded, the second press finishes the activity without another
        // goBack call.
        x5.loadUrl("https://webhost.example/h5/index.html");
        pressBack();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void otherSchemesStartAnotherAppAndHttpLoadsInPage() {
        // Drains the splash start, so the next check sees only what the override starts.
        shadowOf(activity).getNextStartedActivity();
        // A non-HTTP scheme goes to another app: the override returns true and starts an implicit
        // intent with the URL as its data, CATEGORY_BROWSABLE and no component.
        assertTrue(overrideUrl("weixin://dl/chat"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("weixin://dl/chat"), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(started.getComponent());

        // HTTPS stays in the page: false lets the WebView load it, and nothing is started.
        assertFalse(overrideUrl("https://webhost.example/h5/a.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkNoAppTakesShowsToast() {
        // With checkActivities on, startActivity throws when no activity resolves the intent, as
        // on a device that lacks the target app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An intent URL that names a package that is not installed is still reported as handled,
        // and a toast is shown instead of a crash.
        assertTrue(overrideUrl("intent://scan/#Intent;scheme=zxing;package=none.such.app;end"));
        assertEquals("无法打开应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorShowsImageThatReloadsAndRetryOrNextNavigationShowsPage() {
        View error = activity.findViewById(R.id.rg_n72854);
        // A load error hides the WebView and shows the error image in its place.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", "https://webhost.example/h5");
        assertEquals(View.GONE, x5.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(R.drawable.no, shadowOf(((ImageView) error).getDrawable()).getCreatedFromResId());

        // Clicking the image reloads once, shows a toast and swaps the two views back.
        error.performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertEquals("正在重新载入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, x5.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // After a second error, a navigation through the client is enough to restore the page
        // view.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", "https://webhost.example/h5");
        overrideUrl("https://webhost.example/h5/index.html");
        assertEquals(View.VISIBLE, x5.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void fileInputGetsPickedFileOrNullWhenCancelled() {
        // Records each value the callback receives, in order; one slot for each of the two picks.
        final Uri[][] received = new Uri[2][];
        final int[] calls = new int[1];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[calls[0]++] = value;
            }
        };
        Uri picked = Uri.parse("content://files/1");

        // The chooser is opened through the chrome client the activity installed, which has the
        // activity bound; null params are accepted.
        assertTrue(x5.getWebChromeClient().onShowFileChooser(x5, callback, null));
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult goes through the activity's onActivityResult, so the picked URI only
        // arrives if the activity forwards results to the wrapper.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        x5.getWebChromeClient().onShowFileChooser(x5, callback, null);
        // A cancel with no data still answers the page, with null; this is the second call.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, calls[0]);
        assertNull(received[1]);
    }

    @Test
    public void loadedPagePutsItsTitleOnActivity() {
        // From here on, each load makes the shadow run the client's page callbacks.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        x5.loadUrl("https://webhost.example/h5/index.html");
        // Runs pending main-looper work before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity title becomes the page's title, which here reads as the loaded URL.
        assertEquals("https://webhost.example/h5/index.html", activity.getTitle().toString());
    }

    @Test
    public void settingFromOtherThreadAppliesOnceUiThreadRuns() throws InterruptedException {
        final WebSettings settings = x5.getSettings();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Called off the UI thread, the setter posts the change instead of applying it.
                WebSettingsUtil.applyJavaScriptEnabled(settings, false);
            }
        });
        worker.start();
        worker.join();
        // The worker has been joined, but the posted change is still waiting in the main looper's
        // queue.
        assertTrue(settings.getJavaScriptEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the posted change.
        assertFalse(settings.getJavaScriptEnabled());
    }
}
