/*
 * Queues requests and runs them one at a time as SrpSession objects over a shared
 * ConnectionManager. enqueue and drainQueue synchronize on the queue, and drainQueue starts a
 * session only while currentTask is null. Each successful start ends that drain, so the remaining
 * requests wait for a later drainQueue call.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RequestQueue {
    public final ConnectionManager connection;
    public SrpSession currentTask;
    public byte phase = 1;
    public final FlushAction manager;
    public final ArrayDeque pending;

    public RequestQueue(ConnectionManager connectionManager, Dispatcher dispatcher, FlushAction flushAction) {
        this.connection = connectionManager;
        this.manager = flushAction;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.pending = arrayDeque;
        // The dispatcher's callback is replaced with a handler that holds a reference back to this
        // queue.
        dispatcher.callback = new MultiTypeHandler(this, (byte) 17);
    }

    public final synchronized void enqueue(QueuedRequest request) {
        this.pending.add(request);
    }

    public final synchronized void drainQueue() {
        // When the requestQueueFlag config is on and the settings flags are not enabled,
        // everything pending is discarded instead of run.
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.requestQueueFlag) && !Clock.instance.settingsStore.getSettings().getFlags().enabled) {
            this.pending.clear();
            return;
        }
        // isIdle locks this queue again, which works because Java monitors are reentrant.
        if (isIdle()) {
            while (!this.pending.isEmpty()) {
                QueuedRequest request = (QueuedRequest) this.pending.pollFirst();
                // Requests without a target, or whose target the connection cannot handle, are skipped
                if (request == null || (request.target != null && this.connection.canHandle(request.target))) {
                    SrpSession srpSession = new SrpSession(this.connection, this.manager, request);
                    this.currentTask = srpSession;
                    // The first request accepted starts a session and returns; requests rejected
                    // before it are already removed from the deque and are not put back.
                    srpSession.start(new Storage(this, request, false, (byte) 10));
                    return;
                }
            }
        }
    }

    public final boolean isIdle() {
        boolean idle;
        synchronized (this) {
            idle = this.currentTask == null;
        }
        return idle;
    }
}
