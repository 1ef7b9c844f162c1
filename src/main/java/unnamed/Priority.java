package unnamed;

/**
 * How urgently a transport event is to be sent; events are queued and scheduled per priority.
 */
public enum Priority {
    DEFAULT
}
