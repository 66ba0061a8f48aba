/*
 * Creates threads named "HttpTaskManager" whose uncaught exceptions go to UncaughtExceptionLogger;
 * the kind argument is ignored.
 */
package app.dispatch;

import java.util.concurrent.ThreadFactory;

public final class HttpThreadFactory implements ThreadFactory {
    public HttpThreadFactory(int kind) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "HttpTaskManager");
        thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger(0));
        return thread;
    }
}
