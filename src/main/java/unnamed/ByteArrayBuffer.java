package unnamed;

/** Holds the bytes that a ByteArrayDataSource2 serves. */
public final class ByteArrayBuffer {
    public final byte[] data;

    public ByteArrayBuffer(byte[] data) {
        this.data = data;
    }
}
