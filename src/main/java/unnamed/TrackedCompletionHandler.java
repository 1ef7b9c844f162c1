/*
 * Runs the callback once, at a moment that depends on session type, and dispatches a single
 * completion event to the controller. For type 1 the first done progress event triggers the
 * callback; for other types onReady does. Two AtomicBooleans keep each action to a single run even
 * across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackedCompletionHandler implements ReadyCallback, EventListener2 {

    public final AdRequestParams session;
    public final MessageStore callback;
    public final ProgressController controller;
    public final AtomicBoolean startedFlag;
    public final AtomicBoolean completedFlag;

    public TrackedCompletionHandler(AdRequestParams session, MessageStore callback, ProgressController controller) {
        this.startedFlag = new AtomicBoolean();
        this.completedFlag = new AtomicBoolean();
        this.session = session;
        this.callback = callback;
        this.controller = controller;
    }

    @Override
    public final void onProgress(ProgressEvent event) {
        if (session.type == 1
                && event.done
                && startedFlag.compareAndSet(false, true)) {
            callback.execute();
        }

        // Whatever the type, the first done event dispatches Options mode 13 while holding the
        // controller's lock, after any callback run above.
        if (event.done
                && completedFlag.compareAndSet(false, true)) {
            EventDispatcher2 dispatcher = controller;
            synchronized (dispatcher) {
                dispatcher.dispatch(new Options((byte) 13));
            }
        }
    }

    @Override
    public final synchronized void onReady() {
        if (session.type != 1
                && startedFlag.compareAndSet(false, true)) {
            callback.execute();
        }
    }
}
