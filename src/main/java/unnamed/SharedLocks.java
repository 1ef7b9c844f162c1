/*
 * Holds two lock tokens created once, at class load.
 */
package unnamed;

public abstract class SharedLocks {

    public static final LockToken PRIMARY_LOCK = new LockToken();
    public static final LockToken SECONDARY_LOCK = new LockToken();

    public void onReset() {
    }
}
