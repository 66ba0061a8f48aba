// Stand-in for the in-house analytics SDK's recorded-ad entry (not served): the fields callers read and set.
package analytics;

public final class AdRecord {
    public long clickTime;
    public long showTime;
    public double value;
    public String currency;
    public String precision;
    public String countryCode;
}
