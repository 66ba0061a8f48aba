// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import g4.c_2;
import g4.h_2;

/** Form-load failure listener: passes the error on to the callback. */
public final class zzbm {
    private final c_2 callback;

    public zzbm(c_2 callback) {
        this.callback = callback;
    }

    /** The form failed to load. */
    public void zza(h_2 error) {
        callback.a(error);
    }
}
