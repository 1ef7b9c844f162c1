/*
 * Builds its message from the index and limit through StringConcat.join with an "Unpaired
 * surrogate at index " prefix.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(final int index, final int limit) {
        super(StringConcat.join(index, limit, "Unpaired surrogate at index ", ""));
    }
}
