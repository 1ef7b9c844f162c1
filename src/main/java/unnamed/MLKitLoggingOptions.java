/*
 * Value type with no fields whose instances all compare equal and describe one fixed logging
 * setup.
 */
package unnamed;

public final class MLKitLoggingOptions {
    public MLKitLoggingOptions() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal because there is no state, so the constant hash code keeps
        // equals and hashCode consistent.
        if (obj == this) {
            return true;
        }
        if (obj instanceof MLKitLoggingOptions) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -228219804;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=common, enableFirelog=true, firelogEventType=1}";
    }
}
