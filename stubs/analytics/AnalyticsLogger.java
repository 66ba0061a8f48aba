// Stand-in for the in-house analytics SDK's logger (left out of the build, not served): events only go to Logcat.
package analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";
    private static final AdReporter AD_REPORTER = new AdReporter();

    private AnalyticsLogger() {
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        Log.d(TAG, "logEvent " + eventName + " " + params);
    }

    public static void track(String eventName, HashMap<String, String> params) {
        Log.d(TAG, "track " + eventName + " " + params);
    }

    public static AdReporter getAdReporter() {
        return AD_REPORTER;
    }
}
