// Stand-in for the in-house analytics SDK's enum of the ad formats (not served); a() is the numeric code reported (this stand-in's own numbering).
package ai.cyrelio.ad;

public enum AdType {
    APP_OPEN(1), BANNER(2), INTERSTITIAL(3), NATIVE(4), REWARDED(5);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
