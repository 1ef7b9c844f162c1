/*
 * Reports the message through Logs.reportNull when value is null.
 */
package unnamed;

public abstract class NullChecks {
    public static void checkNotNull(Object value, String message) {
        if (value != null) return;
        Logs.reportNull(message);
    }
}
