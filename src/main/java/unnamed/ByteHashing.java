package unnamed;

public final class ByteHashing {
    /** Continues the content hash h over length bytes from offset. */
    public static int partialHash(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    /** The same, with the bytes given last. */
    public static int partialHash(int h, int offset, int length, byte[] bytes) {
        return partialHash(h, bytes, offset, length);
    }
}
