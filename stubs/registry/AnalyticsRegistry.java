// Stand-in for the in-house analytics SDK's event registry (left out of the build, not served): events only go to Logcat.
package registry;

import android.util.Log;

import org.json.JSONObject;

public final class AnalyticsRegistry {
    private AnalyticsRegistry() {
    }

    public static final class EventLogger {
        private static final String TAG = "EventLogger";
        private static final EventLogger INSTANCE = new EventLogger();

        private EventLogger() {
        }

        public static EventLogger getInstance() {
            return INSTANCE;
        }

        public void trackEvent(JSONObject properties, String eventName, boolean isAdEvent) {
            Log.d(TAG, "trackEvent " + eventName + " " + properties + " ad=" + isAdEvent);
        }

        public void trackUserProperty(String operation, JSONObject properties) {
            Log.d(TAG, "trackUserProperty " + operation + " " + properties);
        }
    }
}
