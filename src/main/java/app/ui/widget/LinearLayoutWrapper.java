/*
 * Wraps a LinearLayout in the AndroidViewGroup base class, in the same pattern ImageViewWrapper
 * uses for an ImageView. The static factories create or accept the layout, construct the wrapper
 * and then call onInitControlContent, while the plain constructors skip that step.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutWrapper extends AndroidViewGroup
{
    public LinearLayoutWrapper()
    {
        super();
    }

    public LinearLayoutWrapper(Context context, LinearLayout linearLayout)
    {
        this(context, linearLayout, null);
    }

    public LinearLayoutWrapper(Context context, LinearLayout linearLayout, Object arg)
    {
        super(context, linearLayout, arg);
    }

    public static LinearLayoutWrapper sNewInstance(Context context)
    {
        return sNewInstanceAndAttachView(context, new LinearLayout(context), null);
    }

    public static LinearLayoutWrapper sNewInstance(Context context, Object arg)
    {
        return sNewInstanceAndAttachView(context, new LinearLayout(context), arg);
    }

    public static LinearLayoutWrapper sNewInstanceAndAttachView(Context context, LinearLayout linearLayout)
    {
        return sNewInstanceAndAttachView(context, linearLayout, null);
    }

    /**
     * A null arg is passed unchanged to both the constructor and onInitControlContent.
     */
    public static LinearLayoutWrapper sNewInstanceAndAttachView(Context context, LinearLayout linearLayout, Object arg)
    {
        final LinearLayoutWrapper object = new LinearLayoutWrapper(context, linearLayout, arg);
        object.onInitControlContent(context, arg);
        return object;
    }

    /**
     * Casts the stored view back to LinearLayout; any other view type throws ClassCastException.
     */
    public LinearLayout GetLinearLayout()
    {
        return (LinearLayout)GetView();
    }
}
