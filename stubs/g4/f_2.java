// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package g4;

/** Consent-information update succeeded. */
public interface f_2 {
    void onConsentInfoUpdateSuccess();
}
