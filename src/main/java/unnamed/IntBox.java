package unnamed;

import java.io.Serializable;

/**
 * Mutable holder for an int.
 */
public final class IntBox implements Serializable {
    /**
     * Public and non-final, so any holder of the box can change the value.
     */
    public int value;

    /**
     * Prints only the number; a value of 42 gives "42".
     */
    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
