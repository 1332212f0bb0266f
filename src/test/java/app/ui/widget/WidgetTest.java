/*
 * Robolectric tests for the widget helpers: BitmapSampler's sample-size rules and its sampled
 * decoding, the two-state list built by StateListDrawableSpec, and ImageViewWrapper's image and
 * scale settings. The @Before step gives ToastUtils the application context, because
 * ToastUtils.getResources reads that context for the resource lookups.
 */
package app.ui.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.solmelor.app.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Before
    public void context() {
        ToastUtils.sSetContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sampleSizeRules() {
        // Negative limits impose nothing, so even a 4000x3000 image keeps factor 1.
        assertEquals(1, BitmapSampler.computeSampleSize(4000, 3000, -1, -1));
        assertEquals(1, BitmapSampler.computeSampleSize(4000, 3000, -5));
        // pixel limit needs 4, minimum side allows 2: the limit wins
        assertEquals(4, BitmapSampler.computeSampleSize(4000, 3000, 1080, 1080 * 1080));
        // scale 3 rounds up to the power of two 4, scale 10 to the multiple of eight 16
        assertEquals(4, BitmapSampler.computeSampleSize(3000, 3000, -1, 1000000));
        assertEquals(16, BitmapSampler.computeSampleSize(10000, 10000, -1, 1000000));
        // minimum side alone: largest factor keeping both sides, 3 rounded to 4
        assertEquals(4, BitmapSampler.computeSampleSize(3000, 3000, 1000, -1));
    }

    @Test
    public void decodesAppImageSampled() {
        // A side of 0 decodes at full size, which is 64x96 for this drawable.
        Bitmap full = BitmapSampler.decodeSampledBitmap(R.drawable.bj, 0);
        assertEquals(64, full.getWidth());
        assertEquals(96, full.getHeight());
        // side 16: pixel limit 256 needs scale 5, rounded to 8
        Bitmap small = BitmapSampler.decodeSampledBitmap(R.drawable.bj, 16);
        // Factor 8 turns 64x96 into 8x12.
        assertEquals(8, small.getWidth());
        assertEquals(12, small.getHeight());
        // side 2: scale 40, above the retry ceiling of 32
        assertNotNull(BitmapSampler.decodeSampledBitmap(R.drawable.bj, 2));
    }

    @Test
    public void stateListNeedsNormalAndPressedPicksPressed() {
        StateListDrawableSpec spec = new StateListDrawableSpec();
        spec.pressedDrawableId = R.drawable.bj;
        // With only the pressed drawable set, no list is built.
        assertNull(spec.buildStateListDrawable());

        spec.normalDrawableId = R.drawable.no;
        StateListDrawable list = spec.buildStateListDrawable();
        // One entry for the pressed state and one for the default state.
        assertEquals(2, list.getStateCount());
        // A state set containing pressed selects the pressed drawable; without pressed, the list
        // falls back to the normal one.
        list.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused});
        assertEquals(R.drawable.bj, shadowOf(list.getCurrent()).getCreatedFromResId());
        list.setState(new int[]{android.R.attr.state_window_focused});
        assertEquals(R.drawable.no, shadowOf(list.getCurrent()).getCreatedFromResId());
    }

    @Test
    public void imageWrapperSetsImageAndScaleByIndexWithFallback() {
        // The wrapper is built from the application context alone, with no layout.
        ImageViewWrapper wrapper = ImageViewWrapper.sNewInstance(RuntimeEnvironment.getApplication());
        // The test runs on Robolectric's main thread, which counts as the UI thread, so the image
        // is set before the assertion.
        wrapper.setImageResourceOnUiThread(R.drawable.no);
        assertEquals(R.drawable.no, shadowOf(wrapper.GetImageView().getDrawable()).getCreatedFromResId());
        // Index 4 maps to CENTER_CROP.
        wrapper.setScaleTypeByIndex(4);
        assertEquals(ImageView.ScaleType.CENTER_CROP, wrapper.GetImageView().getScaleType());
        // Index 7 gives the fallback FIT_CENTER.
        wrapper.setScaleTypeByIndex(7);
        assertEquals(ImageView.ScaleType.FIT_CENTER, wrapper.GetImageView().getScaleType());
    }
}
