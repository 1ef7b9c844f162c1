/*
 * Byte-level helpers: a UTF-8 charset constant, one shared zero-length byte array, a long-to-int
 * hash and a message merge. mergeFrom2 gets a builder from the first message through
 * invokeMethod(5) and merges that message into it. It merges the second message and builds only
 * when the second is an instance of the builder's instance class. Otherwise it logs and returns
 * null, and the partly merged builder is dropped.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteStrings {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Shared zero-length array, created once in the static block, so callers can reuse it instead
     * of allocating empty arrays.
     */
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        try {
            int size = EMPTY_BYTES.length;
            if (size < 0) {
                throw InvalidProtocolException.negativeSize();
            }
            if (size > 0x7FFFFFFF) {
                throw InvalidProtocolException.sizeOverflow();
            }
        } catch (InvalidProtocolException invalidProtocolException2) {
            TypedDispatcher.throwIllegalArgument(invalidProtocolException2);
        }
    }

    /**
     * XORs the high 32 bits onto the low 32 bits before truncating. For example, 0x100000002 gives
     * 0x100000002 ^ 1 = 0x100000003, which truncates to 3.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static Message2 mergeFrom2(Object source, Object other) {
        MessageBuilder builder = (MessageBuilder) ((Message2) (LiteMessage) source)
                .invokeMethod(5);
        builder.mergeFrom((Message2) (LiteMessage) source);
        if (builder.instance.getClass().isInstance(
                (LiteMessage) other)) {
            builder.mergeFrom((Message2) (LiteMessage) other);
            return builder.build();
        }
        Logger5.log("mergeFrom(MessageLite) can only merge messages of the same type.");
        return null;
    }
}
