package unnamed;

/**
 * Holds a lock object plus a volatile state byte and timestamp; the state starts at 1.
 */
public final class LockedState {
    public final Object lock = new Object();
    public volatile byte state = 1;
    public volatile long timestamp = 0;
}
