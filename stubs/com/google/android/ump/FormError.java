// Stand-in for the UMP (User Messaging Platform) consent SDK, which is not served here.
package com.google.android.ump;

/** A form error. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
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
