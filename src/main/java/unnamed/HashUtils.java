package unnamed;

/**
 * Folds values into a running long hash, one value at a time (the draw-state hash that a
 * kind-1 {@link Stopwatch} keeps to tell whether what would be drawn has changed).
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The hash after folding {@code value} into {@code hash}. */
    public static long combine(long hash, long value) {
        return hash * 31 + value;
    }
}
