/*
 * Value class with no fields. Every instance is equal to every other, the hash is fixed, and
 * toString returns a constant description of logging settings.
 */
package unnamed;

public final class LoggingOptions {

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test already covers o == this and returns false for null.
        if (o instanceof LoggingOptions) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches equals, which treats all instances as equal.
        return 1269983555;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=vision-common, enableFirelog=true, firelogEventType=1}";
    }
}
