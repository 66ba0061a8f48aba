// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.ump;

public interface ConsentInformation {
    /** Consent-information update succeeded. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Consent-information update failed. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
