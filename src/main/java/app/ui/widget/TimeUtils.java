package app.ui.widget;

import android.os.SystemClock;
import android.util.Log;

public class TimeUtils
{
    /**
     * Wall-clock milliseconds, or with wallClock false the milliseconds since boot, sleep left out.
     */
    public static long getTimeMillis(boolean wallClock)
    {
        // Uptime ignores clock changes, so it suits measuring intervals; it restarts at boot.
        return wallClock ? System.currentTimeMillis() : SystemClock.uptimeMillis();
    }

    public static void dbg_log(String tag, String message)
    {
        Log.d(tag, message);
    }
}
