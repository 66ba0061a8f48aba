// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package g4;

/** Consent form dismissed; error is null when there was no error. */
public interface c_2 {
    void a(h_2 error);
}
