package unnamed;

import java.nio.ByteBuffer;

public abstract class FrameHeaders {
    /**
     * Zero-length value.
     */
    public static final ByteArrayHolder2 EMPTY = ByteArrayHolder2.wrap(new byte[0]);

    /** Marker byte 0 followed by the value as four big-endian bytes. */
    public static final ByteArrayHolder2 zeroTagged(int serial_number) {
        // The result is always five bytes. For example, zeroTagged(258) gives 00 00 00 01 02.
        return ByteArrayHolder2.wrap(
                        ByteBuffer.allocate(1 + 4).put((byte) 0).putInt(serial_number).array()
        );
    }

    /** Marker byte 1 followed by the value as four big-endian bytes. */
    public static final ByteArrayHolder2 oneTagged(int serial_number) {
        return ByteArrayHolder2.wrap(
                        ByteBuffer.allocate(1 + 4).put((byte) 1).putInt(serial_number).array()
        );
    }

}
