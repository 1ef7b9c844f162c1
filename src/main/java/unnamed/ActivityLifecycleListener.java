package unnamed;

/**
 * The lifecycle callback object that an ActivityTracker keeps (kind 1). Its callers show no body
 * for it, so it does nothing.
 */
public final class ActivityLifecycleListener {
    public final Object owner;
    public final byte kind;

    public ActivityLifecycleListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
