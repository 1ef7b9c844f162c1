/*
 * Carries a presence flag and an optional RuntimeException. EMPTY and PRESENT are shared
 * error-free instances built once at class load, unless RuntimeFlags.disableSharedInstances is
 * set, in which case both stay null.
 */
package unnamed;

public final class ResultHolder6 {
    public final boolean present;
    public final RuntimeException error;

    public static ResultHolder6 EMPTY;
    public static ResultHolder6 PRESENT;

    static {
        if (RuntimeFlags.disableSharedInstances) {
            EMPTY = null;
            PRESENT = null;
        } else {
            EMPTY = new ResultHolder6(false, (RuntimeException) null);
            PRESENT = new ResultHolder6(true, (RuntimeException) null);
        }
    }

    public ResultHolder6(boolean present, RuntimeException error) {
        this.present = present;
        this.error = error;
    }
}
