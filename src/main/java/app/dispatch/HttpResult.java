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
        Locale locale = Locale.getDefault();
        int code = this.code;
        String result = this.result;
        String location = this.location;
        String errorMessage = this.errorMessage;
        Exception exception = this.exception;
        // A null exception prints as an empty string, while other null fields print as "null".
        Object[] args = {Integer.valueOf(code), result, location, errorMessage, exception == null ? "" : exception.getMessage()};
        return String.format(locale, "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s", args);
    }
}
