package unnamed;

/**
 * An encoded int value, such as a profiling trigger.
 */
public final class EncodedValue implements EncodedObject {
    public final int value;

    public EncodedValue(int value) {
        this.value = value;
    }
}
