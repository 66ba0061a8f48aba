// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

/** Form-load failure listener: passes the error on to the callback. */
public final class zzbm {
    private final OnConsentFormDismissedListener callback;

    public zzbm(OnConsentFormDismissedListener callback) {
        this.callback = callback;
    }

    /** The form failed to load. */
    public void zza(FormError error) {
        callback.onConsentFormDismissed(error);
    }
}
