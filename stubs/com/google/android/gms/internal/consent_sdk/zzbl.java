// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import g4.c_2;

/** Form-loaded listener: the form is shown and dismissed at once, so the callback gets null. */
public final class zzbl {
    private final Activity activity;
    private final c_2 callback;

    public zzbl(Activity activity, c_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The form loaded. */
    public void zza() {
        callback.a(null);
    }
}
