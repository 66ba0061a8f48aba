// Stand-in for the in-house crash guard (not served): nothing is ever marked as crashing; handled errors go to Logcat.
package crashguard;

import android.util.Log;

public final class CrashGuard {
    private static final String TAG = "CrashGuard";

    private CrashGuard() {
    }

    public static boolean isCrashing(Object target) {
        return false;
    }

    public static void handle(Object target, Throwable error) {
        Log.w(TAG, "caught in " + target, error);
    }
}
