/*
 * Robolectric tests of SplashActivity. The activity is configured through static fields set before
 * it starts: image lists, page indicator mode, the skip button's text, style and corner, the
 * second-button mode, fullscreen, orientation, back-key and countdown settings. Each test sets
 * those fields, builds a fresh activity with setup and checks its views by id; @After calls
 * resetDefaults so no setting carries into the next test. Time moves by idling the main looper.
 * The last tests check that settings survive recreation and a parcelled bundle, and that a real
 * destroy restores the defaults.
 */
package hsh.anzh.gn.hychk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.widget.StateListDrawableSpec;
import app.ui.widget.ToastUtils;
import cn.solmelor.app.R;
import cn.solmelor.app.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void context() {
        // Gives ToastUtils the application context up front, as BaseActivity does when it is
        // created.
        ToastUtils.sSetContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void defaults() {
        // The static settings outlive every activity, so an instance's resetDefaults restores them
        // after each test.
        new SplashActivity().resetDefaults();
    }

    private static ActivityController<SplashActivity> start() {
        // setup drives create, start, resume and visible.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static TextView skip(Activity splash) {
        return splash.findViewById(R.id.skip);
    }

    private static TextView skip2(Activity splash) {
        return splash.findViewById(R.id.skip2);
    }

    private static ViewPager pager(Activity splash) {
        return splash.findViewById(R.id.splash_vp);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, running every timer tick that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startUpSplashShowsIconCroppedAndClosesOnThirdTick() {
        // The splash is started with the intent the web activity sent, as happens at app start-up.
        WebViewActivity main = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        ImageView background = splash.findViewById(R.id.background);
        assertEquals(ImageView.ScaleType.CENTER_CROP, background.getScaleType());
        // With no image lists set, the background holds a bitmap 64 pixels wide, the width of the
        // bj drawable.
        assertEquals(64, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        // A single-image splash shows neither the pager nor the skip text.
        assertEquals(View.GONE, pager(splash).getVisibility());
        assertEquals(View.GONE, skip(splash).getVisibility());
        // After two seconds the countdown has not ended; the third tick finishes the activity.
        idle(2);
        assertFalse(splash.isFinishing());
        idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pagedSplashCountsPagesByIndicatorMode() {
        // The expected first-page and last-page text for each mode: mode 1 shows n/N, mode 2 puts
        // the default skip title before it, and mode 3 shows only n.
        String[][] texts = {{"1/3", "3/3"}, {"跳过 1/3", "跳过 3/3"}, {"1", "3"}};
        for (int mode = 1; mode <= 3; mode++) {
            SplashActivity.idimglist = new int[]{R.drawable.bj, R.drawable.no, R.drawable.bj};
            SplashActivity.pageIndicatorMode = mode;
            SplashActivity splash = start().get();
            assertEquals(View.VISIBLE, pager(splash).getVisibility());
            assertEquals(3, pager(splash).getAdapter().getCount());
            assertEquals(texts[mode - 1][0], skip(splash).getText().toString());
            // The second button stays hidden until the last page.
            assertEquals(View.GONE, skip2(splash).getVisibility());

            // Moving to the last page updates the text and reveals the second button.
            pager(splash).setCurrentItem(2);
            assertEquals(texts[mode - 1][1], skip(splash).getText().toString());
            assertEquals(View.VISIBLE, skip2(splash).getVisibility());
            skip(splash).performClick();
            // Clicking the skip text closes the splash only in mode 2.
            assertEquals("mode " + mode, mode == 2, splash.isFinishing());
            // The second button closes the splash in every mode.
            skip2(splash).performClick();
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void nextModeStepsThroughBitmapPagesThenCloses() {
        // Pages can come from bitmaps instead of resource ids.
        Bitmap page = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SplashActivity.bitimglist = new Bitmap[]{page, page};
        SplashActivity.pageIndicatorMode = 2;
        SplashActivity.titleskip = "Skip";
        // skip2Mode 1 makes the second button a next-page button that is shown from the first page
        // on.
        SplashActivity.skip2Mode = 1;
        SplashActivity splash = start().get();
        assertEquals("Skip 1/2", skip(splash).getText().toString());
        assertEquals(View.VISIBLE, skip2(splash).getVisibility());
        assertEquals("下一页", skip2(splash).getText().toString());

        // A click moves one page forward; on the last page the label changes, and the next click
        // closes the splash.
        skip2(splash).performClick();
        assertEquals(1, pager(splash).getCurrentItem());
        assertEquals("Skip 2/2", skip(splash).getText().toString());
        assertEquals("开始体验", skip2(splash).getText().toString());
        assertFalse(splash.isFinishing());
        skip2(splash).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipButtonStyleCornerFullscreenAndOrientation() {
        // For corners 1 to 4, the pair of parent-alignment rules expected: top-left, top-right,
        // bottom-left, bottom-right.
        int[][] kept = {{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT},
                {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},
                {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT},
                {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT}};
        for (int corner = 1; corner <= 4; corner++) {
            SplashActivity.skipBtnAlignment = corner;
            int[] rules = ((RelativeLayout.LayoutParams) skip(start().get()).getLayoutParams())
                    .getRules(View.LAYOUT_DIRECTION_LTR);
            int set = 0;
            // Counts the edge rules that are set; there must be exactly two, and they must be the
            // pair for the corner.
            for (int rule : new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT}) {
                if (rules[rule] != 0) set++;
            }
            assertEquals(2, set);
            assertTrue(rules[kept[corner - 1][0]] != 0 && rules[kept[corner - 1][1]] != 0);
        }

        SplashActivity.idimglist = new int[]{R.drawable.bj};
        SplashActivity.titlecolor = Color.YELLOW;
        SplashActivity.titlesize = 20;
        SplashActivity.FULLSCREEN = true;
        SplashActivity.screen_mode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Only the normal drawable is set; the skip background's current drawable is then that
        // drawable.
        StateListDrawableSpec spec = new StateListDrawableSpec();
        spec.normalDrawableId = R.drawable.no;
        SplashActivity.primaryBackground = spec;
        SplashActivity splash = start().get();
        TextView skip = skip(splash);
        assertEquals(Color.YELLOW, skip.getCurrentTextColor());
        assertEquals(20f, skip.getTextSize(), 0.01f);
        assertEquals(R.drawable.no, shadowOf(skip.getBackground().getCurrent()).getCreatedFromResId());
        // FLAG_FULLSCREEN is set on the splash window's attributes.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());

        // A non-zero idskip supplies the skip background directly.
        SplashActivity.idskip = R.drawable.bj;
        assertEquals(R.drawable.bj, shadowOf(skip(start().get()).getBackground()).getCreatedFromResId());
        SplashActivity.idskip = 0;
        SplashActivity.primaryBackground = null;
        // With neither idskip nor a spec, the default skipbackground drawable is shown.
        assertEquals(R.drawable.skipbackground, shadowOf(skip(start().get()).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backIsSwallowedUnlessBackKeyAllowed() {
        SplashActivity.idimglist = new int[]{R.drawable.bj};
        SplashActivity splash = start().get();
        // Back is consumed by default; BACKKEY is read at key time, so setting it on a running
        // splash lets the next press close it.
        pressBack(splash);
        assertFalse(splash.isFinishing());
        SplashActivity.BACKKEY = true;
        pressBack(splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotationKeepsSettingsTheBundleLeavesOut() {
        SplashActivity.idimglist = new int[]{R.drawable.bj, R.drawable.no};
        SplashActivity.pageIndicatorMode = 3;
        // recreate goes through destroy as a configuration change, and settings that the saved
        // bundle does not carry, such as the indicator mode, must survive it.
        assertEquals("1", skip(start().recreate().get()).getText().toString());
    }

    @Test
    public void savedStateRestoresSettingsAfterProcessDeathAndDestroyResets() {
        // Settings that go into the saved state: the bitmap, the skip title, the time display and
        // the back-key flag.
        SplashActivity.bitimglist = new Bitmap[]{Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)};
        SplashActivity.titleskip = "Go";
        SplashActivity.displaytime = true;
        SplashActivity.BACKKEY = true;
        ActivityController<SplashActivity> first = start();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // A real destroy resets the static fields to their defaults.
        first.pause().stop().destroy();
        assertNull(SplashActivity.bitimglist);
        assertFalse(SplashActivity.BACKKEY);

        // the bundle comes back from a parcel, as after process death
        Parcel parcel = Parcel.obtain();
        // Sending the bundle through a Parcel and back leaves only what was actually written into
        // it.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class)
                .setup(Bundle.CREATOR.createFromParcel(parcel));
        // The 4-pixel bitmap comes back from the bundle.
        assertEquals(4, ((BitmapDrawable) ((ImageView) again.get().findViewById(R.id.background)).getDrawable()).getBitmap().getWidth());
        // With displaytime, the remaining seconds follow the title: 3 at start and 2 after one
        // second.
        assertEquals("Go 3", skip(again.get()).getText().toString());
        // Restoring also writes the restored settings back into the static fields.
        assertTrue(SplashActivity.BACKKEY);
        idle(1);
        assertEquals("Go 2", skip(again.get()).getText().toString());

        again.pause().stop().destroy();
        // Destroy resets titleskip to its default title.
        assertEquals("跳过", SplashActivity.titleskip);
        // After destroy the countdown stops running: five seconds later timecount is back at 3,
        // and the destroyed activity is not finished.
        idle(5);
        assertEquals(3, SplashActivity.timecount);
        assertFalse(again.get().isFinishing());
    }
}
