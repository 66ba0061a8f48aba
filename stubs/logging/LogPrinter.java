// Stand-in for the in-house log printer (not served): writes straight to Logcat.
package logging;

import android.util.Log;

public final class LogPrinter {
    private LogPrinter() {
    }

    public static void log(String tag, int priority, String msg) {
        Log.println(priority, tag, msg);
    }
}
