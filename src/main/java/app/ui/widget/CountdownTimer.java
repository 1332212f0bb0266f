package app.ui.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the UI thread every interval milliseconds while the listener returns 0; a non-zero
 * answer ends it. An interval of 0 stops it at the next tick.
 */
public class CountdownTimer
{
    public static interface TickListener
    {
        int dispatch(CountdownTimer sender, int callbackTag);
    }

    public int interval;

    private TickListener listener;
    private int callbackTag;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable()
    {
        @Override
        public void run()
        {
            // interval and listener are read at every tick, so setting interval to 0 or clearing
            // the listener ends the chain here.
            if (interval > 0 && listener != null && listener.dispatch(CountdownTimer.this, callbackTag) == 0)
            {
                handler.postDelayed(this, interval);
            }
        }
    };

    public void setTickListener(TickListener listener, int tag)
    {
        this.listener = listener;
        this.callbackTag = tag;
    }

    public void start()
    {
        // Removing any pending tick first keeps two start calls from running two chains.
        stop();
        if (interval > 0)
        {
            handler.postDelayed(tick, interval);
        }
    }

    public void stop()
    {
        handler.removeCallbacks(tick);
    }
}
