// Shared helper for the stand-ins in this folder (not a library): the running Application, found through
// android.app.ActivityThread.currentApplication() (a hidden API, so by reflection; works on a device and in Robolectric).
package standin;

import android.app.Application;

public final class CurrentApp {
    private CurrentApp() {
    }

    /** The current Application; throws IllegalStateException when no app is running yet. */
    public static Application get() {
        Object app;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach ActivityThread.currentApplication()", e);
        }
        if (app == null) {
            throw new IllegalStateException("no Application is running yet");
        }
        return (Application) app;
    }
}
