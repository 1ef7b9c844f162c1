package unnamed;

/**
 * The UTF-8 validator in use, and the state of a multi-byte sequence that the end of a range cuts
 * off.
 */
public final class Utf8Helper {
    /** Reads the array directly (type 0). */
    public static final Utf8Validator processor = new Utf8Validator((byte) 0);

    private Utf8Helper() {
    }

    /**
     * {@code index} is just after the lead byte at {@code index - 1}; the bytes up to {@code limit}
     * (at most two) are the continuation bytes that were seen. Answers -1 when they are already
     * malformed.
     */
    public static int incompleteStateFor(int index, int limit, byte[] bytes) {
        return Utf8Validator.incompleteCodePoint(index, bytes, bytes[index - 1], limit - index);
    }
}
