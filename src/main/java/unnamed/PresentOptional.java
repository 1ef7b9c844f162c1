/*
 * Optional whose value is always present; get and orNull both return it, and equality and hashing
 * defer to the value.
 */
package unnamed;

public final class PresentOptional extends Optional {
    public final Object value;

    public PresentOptional(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object orNull() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another PresentOptional can be equal; any other object gives false.
        if (obj instanceof PresentOptional) {
            PresentOptional presentOptional = (PresentOptional) obj;
            return value.equals(presentOptional.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the value's hash, so the result differs from the bare value's
        // hash.
        return value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + value + ")";
    }
}
