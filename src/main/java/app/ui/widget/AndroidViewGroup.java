package app.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An AndroidView whose wrapped view is a ViewGroup; activities hand it out as their container.
 */
public class AndroidViewGroup extends AndroidView
{
    public AndroidViewGroup()
    {
        super();
    }

    /**
     * The view is typed as ViewGroup here, but GetView still returns it as a plain View.
     */
    public AndroidViewGroup(Context context, ViewGroup viewGroup, Object arg)
    {
        super(context, viewGroup, arg);
    }
}
