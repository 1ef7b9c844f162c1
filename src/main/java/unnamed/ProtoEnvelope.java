/*
 * A message class with one bytes field, value. The static initializer creates and registers the
 * single default instance, which parseFrom, newBuilder and parser all go through. dynamicMethod
 * maps its method kind through EntryChecksSwitchMap. Depending on the kind, it returns a new
 * instance, a builder, field info, the default instance, a marker byte, or a shared parser created
 * on first use.
 */
package unnamed;

import java.util.Objects;

public final class ProtoEnvelope extends GeneratedMessageBase2 {
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    /**
     * Starts as EMPTY, and setValue rejects null, so value is never null.
     */
    private ByteString3 value = ByteString3.EMPTY;

    static {
        ProtoEnvelope protoEnvelope = new ProtoEnvelope();
        DEFAULT_INSTANCE = protoEnvelope;
        GeneratedMessageBase2.registerDefaultInstance(ProtoEnvelope.class, protoEnvelope);
    }

    public static ProtoEnvelope parseFrom(ByteString3 byteString3, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (ProtoEnvelope) GeneratedMessageBase2.parseMessage(DEFAULT_INSTANCE, byteString3, extensionRegistry);
    }

    /**
     * Static setter: a null argument throws NullPointerException and leaves the field unchanged.
     */
    public static void setValue(ProtoEnvelope protoEnvelope, ByteString3 arrayByteString3) {
        Objects.requireNonNull(arrayByteString3);
        protoEnvelope.value = arrayByteString3;
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final ByteString3 getValue() {
        return this.value;
    }

    public static DBuilder newBuilder() {
        return (DBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser parser() {
        // Uses the same dispatch as the other operations, so the shared parser is created only
        // inside dynamicMethod.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The raw kind is translated through ordinalMap before switching. Any entry outside 1 to 6
        // reaches default and throws NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoEnvelope();
            case 2:
                return new DBuilder(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking on the volatile field. The read outside the lock serves
                // later calls without locking, and the second read inside it keeps two threads
                // from each storing a parser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoEnvelope.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
