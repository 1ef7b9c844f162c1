package unnamed;

/**
 * An encoded int value, such as a profiling trigger.
 */
public final class EncodedValue {
    public final int value;

    public EncodedValue(int value) {
        this.value = value;
    }
}
