/*
 * Declares one call taking a level, two flags, a message and three values.
 */
package unnamed;

public interface AppLogger {

    void write(int level, boolean includeStack, boolean includeExtras, String message, Object first, Object second, Object third);
}
