package app.ui.widget;

import android.graphics.drawable.Drawable;

public class DrawableResources
{
    /**
     * The app's drawable, or null when the id is 0 or cannot be loaded.
     */
    public static Drawable getDrawable(int resId)
    {
        try
        {
            // Id 0 or a missing resource throws, which becomes null; the ToastUtils context must
            // be set.
            return ToastUtils.getResources().getDrawable(resId, null);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
