// Stand-in for the in-house analytics SDK's enum of the ad networks (not served); a() is the numeric code reported (this stand-in's own numbering).
package ai.cyrelio.ad;

public enum AdPlatform {
    IDLE(0), ADMOB(1), APPLOVIN(2), FACEBOOK(3), INMOBI(4), IRONSOURCE(5), MINTEGRAL(6), PANGLE(7), UNITY_ADS(8), VUNGLE(9);

    private final int code;

    AdPlatform(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
