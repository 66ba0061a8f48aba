// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

/** Form-loaded listener: the form is shown and dismissed at once, so the callback gets null. */
public final class zzbl {
    private final Activity activity;
    private final OnConsentFormDismissedListener callback;

    public zzbl(Activity activity, OnConsentFormDismissedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The form loaded. */
    public void zza() {
        callback.onConsentFormDismissed(null);
    }
}
