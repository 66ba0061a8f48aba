// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

/** Nothing to prepare before a form load. */
public final class zzcr {
    private zzcr() {
    }

    public static void zza() {
    }
}
