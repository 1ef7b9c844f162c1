package unnamed;

/**
 * A set of context elements looked up by key, with fold, removal and combining.
 */
public interface ContextElementSet {
    Object fold(Object initial, Function2Marker function2Marker);

    ContextElement get(ContextKey key);

    ContextElementSet minusKey(ContextKey key);

    ContextElementSet plus(ContextElementSet other);
}
