package unnamed;

/**
 * Task a media queue posts 500 ms after a fetch result while actions are pending.
 */
public final class QueueUpdateRunnable implements Runnable {
    public final MediaQueueManager owner;
    public final byte kind;

    public QueueUpdateRunnable(MediaQueueManager owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 4: the callers do not show its body, so it does nothing.
    }
}
