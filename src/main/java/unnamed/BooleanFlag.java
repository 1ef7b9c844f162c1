/*
 * Immutable holder of a single boolean value set at construction.
 */
package unnamed;

public final class BooleanFlag {

    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }
}
