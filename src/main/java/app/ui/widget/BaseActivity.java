package app.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Activity base that turns the framework callbacks into the app's hooks.
 */
public abstract class BaseActivity extends Activity
{
    /**
     * The wrapper of the activity's root view.
     */
    public abstract AndroidViewGroup GetAndroidActivityContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before the init hook so views built there can already load resources and show toasts
        // through ToastUtils.
        ToastUtils.sSetContext(getApplicationContext());
        // When the hook answers false, onStartParams never runs for this creation.
        if (onInitAndroidActivity())
        {
            // No parcel comes from here: always null with a count of 0.
            onStartParams(getIntent(), null, 0);
        }
    }

    /**
     * Builds the activity's views; false stops the start here.
     */
    protected boolean onInitAndroidActivity()
    {
        return true;
    }

    /**
     * Receives the intent that started the activity.
     */
    public void onStartParams(Intent intent, Object[] parcel, int argCount)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        onActivityResumed();
    }

    /**
     * Runs on every resume.
     */
    public void onActivityResumed()
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the framework's handling, for every request code; subclasses filter it.
        onActivityResultData(requestCode, resultCode, data);
    }

    /**
     * Receives the result of an activity started for a result.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the back key reaches the hook; returning true consumes the key so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackKeyDown())
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True when the back key was handled; false lets the usual back close the activity.
     */
    public boolean onBackKeyDown()
    {
        return false;
    }
}
