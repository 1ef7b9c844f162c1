/*
 * Defines a message type on the jwf base with a payload field, a data field and a presence bit,
 * registering a shared default instance when the class loads. parseFrom, newBuilder and d all
 * start from that default instance, and d returns the objects the base asks for by number.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Objects;

public final class DataMessage extends jwf {
    private int bitField;
    private PayloadMessage payload;
    /**
     * data starts as luf.b, and setData rejects null with the NullPointerException thrown by
     * requireNonNull.
     */
    private luf data = luf.b;

    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();

    static {
        jwf.l(DataMessage.class, DEFAULT_INSTANCE);
    }

    public static DataMessage parseFrom(ByteArrayInputStream byteArrayInputStream, uvf registry) throws dxf {
        jwf parsed = jwf.g(DataMessage.DEFAULT_INSTANCE, new zuf(byteArrayInputStream), registry);
        jwf.m(parsed);
        return (DataMessage) parsed;
    }

    public final luf getData() {
        return data;
    }

    public static void setData(DataMessage message, uuf byteString) {
        Objects.requireNonNull(byteString);
        message.data = byteString;
    }

    public static void setPayload(DataMessage message, PayloadMessage payload) {
        message.payload = payload;
        // Bit 0x1 of bitField records that payload has been set; setData sets no bit.
        message.bitField |= 0x1;
    }

    @Override
    public final Object d(int i) {
        // The request number is mapped through DataMessageMethodMap.indices offset by one, so i
        // must be at least 1; a mapped value outside 1 to 6 reaches throw null, which throws a
        // NullPointerException.
        switch (DataMessageMethodMap.indices[i - 1]) {
            case 1:
                return new DataMessage();
            case 2:
                return new DataMessageBuilder(DataMessage.DEFAULT_INSTANCE);
            case 3:
                return new lyf(DataMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DataMessage.DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER creates the parser once even when
                // several threads ask at the same time.
                dyf parser = DataMessage.PARSER;
                if (parser == null) {
                    synchronized (DataMessage.class) {
                        parser = DataMessage.PARSER;
                        if (parser == null) {
                            parser = new iwf();
                            DataMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static DataMessageBuilder newBuilder() {
        return (DataMessageBuilder) DataMessage.DEFAULT_INSTANCE.o();
    }

    private static volatile dyf PARSER;
}
