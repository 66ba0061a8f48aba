// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package g4;

/** A form error. */
public class h_2 {
    private final int errorCode;
    private final String message;

    public h_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
