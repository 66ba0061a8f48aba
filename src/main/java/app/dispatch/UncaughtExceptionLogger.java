/*
 * Logs the message of any exception that escapes a thread, at level 6.
 */
package app.dispatch;

import logging.LogUtils;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public UncaughtExceptionLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        // Both kinds log the same way; getMessage may return null, which is passed on unchanged.
        switch (this.kind) {
            case 0:
                LogUtils.log(error.getMessage(), 6);
                break;
            default:
                LogUtils.log(error.getMessage(), 6);
                break;
        }
    }
}
