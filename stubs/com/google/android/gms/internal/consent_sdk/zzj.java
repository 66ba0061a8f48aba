// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import g4.e_2;
import g4.f_2;

/** Consent information: ads may always be requested, and updates always succeed. */
public final class zzj {
    zzj() {
    }

    public boolean canRequestAds() {
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, f_2 success, e_2 failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
