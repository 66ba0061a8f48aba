// Stand-in for the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    private final Bundle credentials = new Bundle();

    AdapterResponseInfo() {
    }

    public Bundle getCredentials() {
        return credentials;
    }

    /**
     * Fixed values here; the SDK reports the adapter and source that served each ad.
     */
    public String getAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public String getAdSourceId() {
        return "0";
    }

    public String getAdSourceName() {
        return "AdMob";
    }

    public String getAdSourceInstanceId() {
        return "0";
    }

    public String getAdSourceInstanceName() {
        return "AdMob";
    }
}
