package app.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * Base of the view wrappers: holds the wrapped view and forwards the common view calls to it.
 */
public class AndroidView
{
    /**
     * Clicks report through here with the tag given at registration; the returned int is ignored.
     */
    public static interface OnViewClickListener
    {
        int dispatch(AndroidView sender, int callbackTag);
    }

    private View view;

    /**
     * Leaves the view null, so the forwarding methods below need the other constructor.
     */
    public AndroidView()
    {
    }

    /**
     * Context and arg are not kept; only the view is.
     */
    public AndroidView(Context context, View view, Object arg)
    {
        this.view = view;
    }

    public View GetView()
    {
        return view;
    }

    /**
     * Hook run once after construction; wrappers that install listeners or clients override it.
     */
    public void onInitControlContent(Context context, Object arg)
    {
    }

    public void setVisibility(int visibility)
    {
        view.setVisibility(visibility);
    }

    public void setClickable(boolean clickable)
    {
        view.setClickable(clickable);
    }

    public void setHorizontalScrollBarEnabled(boolean enabled)
    {
        view.setHorizontalScrollBarEnabled(enabled);
    }

    public void setVerticalScrollBarEnabled(boolean enabled)
    {
        view.setVerticalScrollBarEnabled(enabled);
    }

    /**
     * A click on the view dispatches to the listener with the given tag; null removes it.
     */
    public void setOnViewClickListener(final OnViewClickListener listener, final int tag)
    {
        // Listener and tag are captured once; registering again replaces the previous listener on
        // the view.
        view.setOnClickListener(listener == null ? null : new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.dispatch(AndroidView.this, tag);
            }
        });
    }
}
