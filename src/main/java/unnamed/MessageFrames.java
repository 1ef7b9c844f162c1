/*
 * Builds 5-byte frame headers: one flag byte, 0 for plain or 1 for compressed, then the length as
 * a big-endian int. A length of 300 gives bytes 0, 0, 1, 44 after the flag.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class MessageFrames {

    public static final ByteArrayHolder2 EMPTY_MESSAGE;

    static {
        EMPTY_MESSAGE = ByteArrayHolder2.wrap(new byte[0]);
    }

    public static final ByteArrayHolder2 plainHeader(final int length) {
        return ByteArrayHolder2.wrap(ByteBuffer.allocate(5).put((byte)0).putInt(length).array());
    }

    public static final ByteArrayHolder2 compressedHeader(final int length) {
        return ByteArrayHolder2.wrap(ByteBuffer.allocate(5).put((byte)1).putInt(length).array());
    }

}
