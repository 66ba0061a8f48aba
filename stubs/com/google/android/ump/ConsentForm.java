// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.ump;

public interface ConsentForm {
    /** Consent form dismissed; error is null when there was no error. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
