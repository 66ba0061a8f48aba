// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Per-app entry point: holds the consent information and the form loader. */
public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();
    private final zzbn formLoader = new zzbn();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    /** The consent information. */
    public zzj zzb() {
        return consentInformation;
    }

    /** The consent form loader. */
    public zzbn zzc() {
        return formLoader;
    }
}
