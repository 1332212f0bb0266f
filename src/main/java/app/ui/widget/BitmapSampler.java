package app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapSampler
{
    /**
     * Computes the sample size for a negative-or-not minSideLength.
     * A negative minSideLength means no sampling (1). A value of 0 uses the
     * shorter screen side, 1 the longer screen side; the side length squared
     * is used as the pixel limit.
     */
    static int computeSampleSize(int width, int height, int minSideLength)
    {
        int sampleSize = 1;
        if (minSideLength >= 0)
        {
            if (minSideLength <= 1)
            {
                // 0 and 1 are selectors, not lengths; a real side of 1 pixel cannot be requested.
                final DisplayMetrics metrics = ToastUtils.getResources().getDisplayMetrics();
                if (minSideLength == 0)
                {
                    minSideLength = Math.min(metrics.widthPixels, metrics.heightPixels);
                }
                else
                {
                    minSideLength = Math.max(metrics.widthPixels, metrics.heightPixels);
                }
            }
            // The pixel limit is the side squared, e.g. side 1080 gives 1,166,400 pixels.
            sampleSize = computeSampleSize(width, height, minSideLength, minSideLength * minSideLength);
        }
        return sampleSize;
    }

    /**
     * Compute the sample size as a function of minSideLength
     * and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap.
     * maxNumOfPixels is used to specify the maximal size in pixels.
     * <p/>
     * Both maxNumOfPixels and minSideLength can be passed in as -1,
     * which indicates no care of the corresponding constraint.
     * <p/>
     * The result is rounded up to a power of 2 up to 8, or to a multiple
     * of 8 above that.
     */
    static int computeSampleSize(int width, int height, int minSideLength, int maxNumOfPixels)
    {
        int initialSize = 1;

        if (maxNumOfPixels == -1
            && minSideLength == -1)
        {
            initialSize = 1;
        }
        else
        {
            final double w = width;
            final double h = height;

            int initialScale;
            final int maxScale;

            if (maxNumOfPixels == -1)
            {
                maxScale = 1;
            }
            else
            {
                // Scale needed to get under the pixel limit, e.g. 4000x3000 with limit 1,166,400
                // gives ceil(3.21) = 4.
                maxScale = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
            }
            if (minSideLength == -1)
            {
                initialScale = 128;
            }
            else
            {
                // Largest factor that keeps both sides at or above minSideLength; can be 0 for
                // small images.
                initialScale = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
            }

            if (maxNumOfPixels != -1)
            {
                if (minSideLength == -1)
                {
                    initialScale = maxScale;
                }
                else
                {
                    // The larger of the two scales is taken, so the pixel limit wins over the
                    // minimum side.
                    initialScale = Math.max(maxScale, initialScale);
                }
            }
            //round up to a power of 2, or to a multiple of 8 above 8
            if (initialScale <= 8)
            {
                while (initialSize < initialScale)
                {
                    initialSize <<= 1;
                }
            }
            else
            {
                // Example: 10 becomes 16, 17 becomes 24.
                initialSize = (initialScale + 7) / 8 * 8;
            }
        }

        return initialSize;
    }

    /**
     * A negative minSideLength skips bounds decoding and starts at sample size 1.
     */
    public static Bitmap decodeSampledBitmap(int resId, int minSideLength)
    {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;
        Bitmap bitmap = null;
        if (minSideLength >= 0)
        {
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(ToastUtils.getResources(), resId, opt);
            // Returns null when bounds decoding yields no usable size.
            if (!opt.mCancel && opt.outWidth > 0 && opt.outHeight > 0)
            {
                opt.inSampleSize = BitmapSampler.computeSampleSize(opt.outWidth, opt.outHeight, minSideLength);
                opt.inJustDecodeBounds = false;
            }
            else
            {
                return bitmap;
            }
        }
        // On OutOfMemoryError the sample size doubles and the decode is retried; once it reaches
        // 32 times the first one, null is returned.
        final int maxSampleSize = opt.inSampleSize * 32;
        while (opt.inSampleSize > 0 && opt.inSampleSize < maxSampleSize)
        {
            try
            {
                bitmap = BitmapFactory.decodeResource(ToastUtils.getResources(), resId, opt);
                break;
            }
            catch (OutOfMemoryError e)
            {
                opt.inSampleSize <<= 1;
            }
        }
        return bitmap;
    }
}
