package unnamed;

/**
 * Listener that a media queue registers with its remote player. The callers show none of the
 * bodies of kind 1, so it holds only its owner and kind.
 */
public final class QueueListener {
    public final MediaQueueManager owner;
    public final byte kind;

    public QueueListener(MediaQueueManager owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
