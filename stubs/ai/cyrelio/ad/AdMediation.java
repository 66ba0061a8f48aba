// Stand-in for the in-house analytics SDK's enum of the ad mediations (not served); a() is the numeric code reported (this stand-in's own numbering).
package ai.cyrelio.ad;

public enum AdMediation {
    ADMOB(1);

    private final int code;

    AdMediation(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
