// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package g4;

/** Consent-information update failed. */
public interface e_2 {
    void onConsentInfoUpdateFailure(h_2 formError);
}
