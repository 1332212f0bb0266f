package app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Holds the application context and runs work on the UI thread: toasts, resources and posts.
 */
public class ToastUtils
{
    /**
     * Null until sSetContext runs; every method reading it needs that call first.
     */
    private static Context sContext;

    /**
     * Set by BaseActivity when it is created.
     */
    public static void sSetContext(Context context)
    {
        sContext = context;
    }

    public static Resources getResources()
    {
        return sContext.getResources();
    }

    public static String getPackageName()
    {
        return sContext.getPackageName();
    }

    public static boolean sIsUiThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts the runnable to the UI thread; it runs when the main looper reaches it.
     */
    public static void sRunOnUiThread(Runnable runnable)
    {
        // Always posts, even from the UI thread, so the runnable never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Shows the text as a toast, long or short; from another thread it is posted to the UI thread.
     */
    public static void show(final String text, final boolean longDuration)
    {
        final Runnable toast = new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(sContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        // On the UI thread the toast shows before show returns; elsewhere it waits for the main
        // looper.
        if (sIsUiThread())
        {
            toast.run();
        }
        else
        {
            sRunOnUiThread(toast);
        }
    }
}
