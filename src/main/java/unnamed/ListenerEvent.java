package unnamed;

/**
 * One event handed to a Listener2; kind tells which event it is.
 */
public final class ListenerEvent {
    public final byte kind;

    public ListenerEvent(byte kind) {
        this.kind = kind;
    }
}
