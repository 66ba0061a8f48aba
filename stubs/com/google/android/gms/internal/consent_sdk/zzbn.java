// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

/** Consent form loader: there is never a form to show, so loading always succeeds. */
public final class zzbn {
    zzbn() {
    }

    /** Loads the form; the success listener is called through a post to the main looper. */
    public void zzb(zzbl success, zzbm failure) {
        new Handler(Looper.getMainLooper()).post(success::zza);
    }
}
