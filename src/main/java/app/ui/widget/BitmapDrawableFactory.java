/*
 * Wraps a resource bitmap decoded by BitmapSampler.decodeSampledBitmap in a BitmapDrawable using
 * ToastUtils resources.
 */
package app.ui.widget;

import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableFactory
{
    public static BitmapDrawable createBitmapDrawable(int resId, int minSideLength)
    {
        return new BitmapDrawable(ToastUtils.getResources(), BitmapSampler.decodeSampledBitmap(resId, minSideLength));
    }

}
