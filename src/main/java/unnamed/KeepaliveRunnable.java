/*
 * Runnable with two modes picked by constructor: the delay constructor sets type 0, whose run only
 * null-checks the tracker, and the outcome constructor sets type 1, which reports a gRPC
 * UNAVAILABLE status saying keepalive failed to the pinger's transport listener.
 */
package unnamed;

import io.grpc.Status;

public final class KeepaliveRunnable implements Runnable {
    public final byte type;
    public final KeepaliveTracker tracker;

    public KeepaliveRunnable(final KeepaliveTracker tracker, final long delay) {
        super();
        this.type = 0;
        this.tracker = tracker;
    }

    public KeepaliveRunnable(final KeepaliveTracker tracker, final PingOutcome outcome) {
        super();
        this.type = 1;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        byte type = this.type;
        KeepaliveTracker tracker = this.tracker;
        switch (type) {
            case 0:
                tracker.getClass();
                return;
            default:
                ((TransportListener) tracker.pinger.listener).onFailure(Status.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone"));
                return;
        }
    }
}
