package unnamed;

public final class ByteHashing {
    /** Continues the content hash h over length bytes from offset. */
    public static int partialHash(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }
}
