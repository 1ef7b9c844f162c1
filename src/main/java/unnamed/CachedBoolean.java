/*
 * Holds a boolean result with an optional RuntimeException and offers shared TRUE and FALSE
 * instances that carry no exception. If RuntimeFlags.disableSharedInstances is set when the class
 * loads, both shared fields stay null.
 */
package unnamed;

public final class CachedBoolean {
    public static CachedBoolean FALSE;
    public static CachedBoolean TRUE;
    public final RuntimeException exception;
    public final boolean value;

    static {
        if (RuntimeFlags.disableSharedInstances) {
            FALSE = null;
            TRUE = null;
        } else {
            FALSE = new CachedBoolean(false, null);
            TRUE = new CachedBoolean(true, null);
        }
    }

    public CachedBoolean(boolean value, RuntimeException exception) {
        this.value = value;
        this.exception = exception;
    }
}
