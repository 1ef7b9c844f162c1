/*
 * Runnable that, when run, delivers one stored event to the listener of the forwarder's target,
 * cast to MessageDispatcher. The constructor captures the forwarder, a Pair whose first element
 * must be an Integer and second a ThreadInfo, the event details, the hasher and a kind byte. run()
 * unpacks the pair and calls onStarted for kind 0, onCompleted for kind 1 and onCanceled
 * otherwise.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask9 implements Runnable {
    public final byte kind;
    public final MediaEventForwarder2 forwarder;
    public final Pair pair;
    public final EventDetails details;
    public final StreamingHasher hasher;

    public DispatchTask9(MediaEventForwarder2 mediaEventForwarder2, Pair pair, EventDetails details, StreamingHasher hasher, byte kind) {
        this.kind = kind;
        this.forwarder = mediaEventForwarder2;
        this.pair = pair;
        this.details = details;
        this.hasher = hasher;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        StreamingHasher hasher = this.hasher;
        EventDetails details = this.details;
        MediaEventForwarder2 mediaEventForwarder2 = this.forwarder;
        Pair pair = this.pair;
        switch (kind) {
            case 0:
                ((MessageDispatcher) mediaEventForwarder2.target.listener).onStarted((Integer) pair.first, (ThreadInfo) pair.second, details, hasher);
                return;
            case 1:
                ((MessageDispatcher) mediaEventForwarder2.target.listener).onCompleted((Integer) pair.first, (ThreadInfo) pair.second, details, hasher);
                return;
            // Every kind other than 0 or 1 lands here, so kind 2 and kind 7 both report a
            // cancellation.
            default:
                ((MessageDispatcher) mediaEventForwarder2.target.listener).onCanceled((Integer) pair.first, (ThreadInfo) pair.second, details, hasher);
                return;
        }
    }
}
