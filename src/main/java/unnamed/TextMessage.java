/*
 * A generated lite message with a single string field, text, that starts as the empty string. The
 * static block creates and registers the default instance, and builders and parsing start from it.
 * dynamicMethod maps a method code through EntryChecksSwitchMap.ordinalMap to supply a new
 * instance, a builder, field info, the default instance or a lazily created shared parser.
 */
package unnamed;

import java.util.Objects;

public final class TextMessage extends GeneratedMessageBase2 {
    private static final TextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String text = "";

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        GeneratedMessageBase2.registerDefaultInstance(TextMessage.class, textMessage);
    }

    public static ResultForwarder newBuilder() {
        return (ResultForwarder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextMessage parseFrom(ByteString3 byteString3, ExtensionRegistry extensionLookup) throws InvalidProtocolException {
        return (TextMessage) GeneratedMessageBase2.parseFrom(DEFAULT_INSTANCE, byteString3, extensionLookup);
    }

    public static void setText(TextMessage textMessage, String string) {
        // Rejecting null here means text is never null.
        Objects.requireNonNull(string);
        textMessage.text = string;
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The code is looked up at index methodToInvoke - 1, so codes start at 1; any mapped value
        // other than 1 to 6 reaches the default branch and throws a NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new TextMessage();
            case 2:
                return new ResultForwarder(DEFAULT_INSTANCE);
            case 3:
                Object[] fieldInfo = new Object[]{""};
                return new FieldInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked creation: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from both creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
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

    public final String getText() {
        return this.text;
    }
}
