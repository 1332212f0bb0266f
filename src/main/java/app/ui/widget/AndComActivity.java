package app.ui.widget;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Helpers for an activity's window decorations.
 */
public class AndComActivity
{
    /**
     * Shows the drawable as the action bar's icon; an activity without an action bar is left as is.
     */
    public static void setTitleIcon(Activity activity, int resId)
    {
        // getActionBar is null for themes without an action bar, so both calls are skipped there.
        final ActionBar actionBar = activity.getActionBar();
        if (actionBar != null)
        {
            actionBar.setIcon(resId);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
}
