/*
 * Holds a protobuf-lite style message with a string label and a list field. Its single default
 * instance is created and registered when the class loads. dynamicMethod maps an operation code to
 * an index and returns the matching object: the parser, the default instance, a builder, a fresh
 * instance or field info. Any other nonzero index throws, and index 0 returns the byte 1.
 */
package unnamed;

public final class LiteProtoMessage extends GeneratedMessageLite {

    private static final LiteProtoMessage DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;

    static {
        DEFAULT_INSTANCE = new LiteProtoMessage();
        GeneratedMessageLite.registerDefaultInstance(LiteProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static final int ZERO = 0;
    private String label = "";

    private ModifiableList items = GrowableList.EMPTY;

    // Dispatches the message operation selected by the given method index.
    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageLite generatedMessageLite) {
        final int e = ActionNames.toIndex(method);
        if (e != 0) {
            Marker2 parser = null;
            switch (e) {
                default: {
                    throw null;
                }
                case 6: {
                    // Double-checked locking on the volatile PARSER creates the parser at most
                    // once and lets every thread see it once it is published.
                    parser = LiteProtoMessage.PARSER;
                    if (parser == null) {
                        synchronized (LiteProtoMessage.class) {
                            parser = LiteProtoMessage.PARSER;
                            if (parser == null) {
                                LiteProtoMessage.PARSER = (parser = new DefaultRegistrations());
                            }
                        }
                    }
                    return parser;
                }
                case 5: {
                    return LiteProtoMessage.DEFAULT_INSTANCE;
                }
                case 4: {
                    return new MessageBuilder3(LiteProtoMessage.DEFAULT_INSTANCE);
                }
                case 3: {
                    return new LiteProtoMessage();
                }
                case 2: {
                    // The field info links the default instance to ConfigMessage14 as a referenced
                    // message type.
                    final Object[] messageSetWireFormat = {"", "", ConfigMessage14.class};
                    return new FieldInfo(LiteProtoMessage.DEFAULT_INSTANCE, "", messageSetWireFormat);
                }
            }
        }
        // Reached only when the mapped index is 0.
        return (byte) 1;
    }
}
