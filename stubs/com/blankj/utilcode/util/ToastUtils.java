// Stand-in for AndroidUtilCode's ToastUtils (not served here; a(int) is the shrunk showShort): shows a short Toast.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

import standin.CurrentApp;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the string resource as a short toast. */
    public static void a(int resId) {
        show(CurrentApp.get().getText(resId));
    }

    /** Shared by the other toast stand-ins in this package: shows the text as a short toast on the main thread. */
    static void show(CharSequence text) {
        Application app = CurrentApp.get();
        CurrentApp.onMainThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
