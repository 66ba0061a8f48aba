package app.dispatch;

import java.util.Locale;

public final class HttpResult {
    public int code;
    public String errorMessage;
    public Exception exception;
    public String location;
    public String result;
    public long duration;

    @Override
    public final String toString() {
        // The default locale can change the digits that %d prints for code.
        // A null exception prints as an empty string, while other null fields print as "null".
        return String.format(Locale.getDefault(), "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s",
                code, result, location, errorMessage, exception == null ? "" : exception.getMessage());
    }
}
