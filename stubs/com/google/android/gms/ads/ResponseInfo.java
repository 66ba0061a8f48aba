// Stand-in for the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

/** Placeholder response: every ad served by the stand-in reports the same plain values. */
public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo = new AdapterResponseInfo();

    public ResponseInfo() {
    }

    public String getResponseId() {
        return "stand-in-response";
    }

    public String getMediationAdapterClassName() {
        return loadedAdapterResponseInfo.getAdapterClassName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
