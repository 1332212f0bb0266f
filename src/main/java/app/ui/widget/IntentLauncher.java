package app.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentLauncher
{
    /**
     * Starts the intent from the activity; ActivityNotFoundException and the like reach the caller.
     */
    public static void launch(Activity activity, Intent intent, Bundle options)
    {
        // A null options bundle starts the activity with default options.
        activity.startActivity(intent, options);
    }
}
