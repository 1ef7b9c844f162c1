package unnamed;

/**
 * Byte reads at a position of an array, for the validator type of {@link Utf8Validator} that walks
 * the bytes by long positions.
 */
public final class UnsafeAccess {
    private UnsafeAccess() {
    }

    public static byte getByte(long position, byte[] bytes) {
        return bytes[(int) position];
    }
}
