package unnamed;

/** Conversions of long values to int. */
public final class IntConversions {

    /** The int nearest to value: values past the int range become its ends. */
    public static int saturatedCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
