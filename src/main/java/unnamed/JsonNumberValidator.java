package unnamed;

/** Refuses the floating point values that JSON cannot hold, before they are written. */
public final class JsonNumberValidator {

    public static void validate(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
        }
    }
}
