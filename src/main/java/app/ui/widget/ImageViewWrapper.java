/*
 * Wraps an ImageView in the AndroidView base class and offers setters that may be called from any
 * thread. The static factories either create a new ImageView or take a given one. They build the
 * wrapper and then call onInitControlContent with the same context and argument, so a wrapper made
 * through a factory is initialised while one made by a constructor alone is not. Each setter
 * checks ToastUtils.sIsUiThread. On the UI thread it updates the view at once; otherwise it posts
 * a Runnable through ToastUtils.sRunOnUiThread. On both paths any Exception thrown by the view is
 * swallowed.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewWrapper extends AndroidView
{
    public ImageViewWrapper()
    {
        super();
    }

    public ImageViewWrapper(Context context, ImageView imageView)
    {
        this(context, imageView, null);
    }

    public ImageViewWrapper(Context context, ImageView imageView, Object arg)
    {
        super(context, imageView, arg);
    }

    /**
     * Creates a fresh ImageView from the context and passes a null argument on to the full
     * factory.
     */
    public static ImageViewWrapper sNewInstance(Context context)
    {
        return sNewInstanceAndAttachView(context, new ImageView(context), null);
    }

    public static ImageViewWrapper sNewInstance(Context context, Object arg)
    {
        return sNewInstanceAndAttachView(context, new ImageView(context), arg);
    }

    public static ImageViewWrapper sNewInstanceAndAttachView(Context context, ImageView imageView)
    {
        return sNewInstanceAndAttachView(context, imageView, null);
    }

    public static ImageViewWrapper sNewInstanceAndAttachView(Context context, ImageView imageView, Object arg)
    {
        final ImageViewWrapper object = new ImageViewWrapper(context, imageView, arg);
        object.onInitControlContent(context, arg);
        return object;
    }

    /**
     * Casts the stored view back to ImageView; if it holds any other view type the cast throws
     * ClassCastException.
     */
    public ImageView GetImageView()
    {
        return (ImageView)GetView();
    }

    public void setImageResourceOnUiThread(final int resId)
    {
        if (ToastUtils.sIsUiThread())
        {
            try
            {
                GetImageView().setImageResource(resId);
            }
            catch (Exception ignored)
            {
            }
        }
        else
        {
            // Off the UI thread the image is set later, after this method has already returned, so
            // callers cannot rely on it being visible yet.
            ToastUtils.sRunOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    //UI Thread set view
                    try
                    {
                        GetImageView().setImageResource(resId);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            });
        }
    }

    /**
     * Maps 0 to 6 onto FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER_CROP, CENTER and
     * CENTER_INSIDE in that order. Any other index, negative ones included, falls back to
     * FIT_CENTER, so index 2 and index 9 give the same result.
     */
    public void setScaleTypeByIndex(int index)
    {
        // Declared final so that the anonymous Runnable below can capture it.
        final ImageView.ScaleType scaleType;
        if (index == 0)
        {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        else if (index == 1)
        {
            scaleType = ImageView.ScaleType.FIT_START;
        }
        else if (index == 2)
        {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        else if (index == 3)
        {
            scaleType = ImageView.ScaleType.FIT_END;
        }
        else if (index == 4)
        {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }
        else if (index == 5)
        {
            scaleType = ImageView.ScaleType.CENTER;
        }
        else if (index == 6)
        {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        }
        else
        {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        if (ToastUtils.sIsUiThread())
        {
            try
            {
                GetImageView().setScaleType(scaleType);
            }
            catch (Exception ignored)
            {
            }
        }
        else
        {
            ToastUtils.sRunOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    //UI Thread set view
                    try
                    {
                        GetImageView().setScaleType(scaleType);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            });
        }
    }
}
