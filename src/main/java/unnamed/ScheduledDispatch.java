/*
 * Pairs a Handler with a MessageDispatcher and a mutable active flag. It has no behavior of its
 * own.
 */
package unnamed;

import android.os.Handler;

public final class ScheduledDispatch {
    public final MessageDispatcher dispatcher;
    public boolean active;
    public final Handler handler;

    public ScheduledDispatch(Handler handler, MessageDispatcher dispatcher) {
        this.handler = handler;
        this.dispatcher = dispatcher;
    }
}
