/*
 * Wraps either a callback block or a Connection as a named Task, selected by kind, and runs it in
 * execute.
 */
package app.task;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import connection.Connection;

public final class BackgroundTask extends Task {
    public final int kind;
    public final Object payload;

    public BackgroundTask(Object payload, String name, int kind) {
        super(name, true);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final long execute() {
        // kind 0: the payload is a block to run; otherwise it is a Connection to write to
        switch (this.kind) {
            case 0:
                ((Function0) this.payload).invoke();
                return -1L;
            default:
                Connection connection = (Connection) this.payload;
                // Throws a NullPointerException early if the payload is null.
                connection.getClass();
                try {
                    connection.output.write(false, 2, 0);
                } catch (IOException e) {
                    // A write failure goes to the connection's own handler instead of escaping
                    // execute.
                    connection.handleError(e);
                }
                return -1L;
        }
    }
}
