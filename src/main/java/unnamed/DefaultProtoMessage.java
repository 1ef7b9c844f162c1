/*
 * Defines a message with a label string and a createdAt long, backed by one default instance that
 * the static block creates and registers with GeneratedMessage when the class loads. dynamicMethod
 * answers numbered requests with that instance, a new instance, a LiteWrapper around it, FieldInfo
 * metadata, or a parser that is built once on first request and then shared.
 */
package unnamed;

public final class DefaultProtoMessage extends GeneratedMessage {
    /**
     * Volatile so that a parser assigned inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private static volatile MessageParser3 PARSER;
    private String label = "";
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long createdAt;

    static {
        DefaultProtoMessage defaultProtoMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultProtoMessage;
        GeneratedMessage.registerDefaultInstance(DefaultProtoMessage.class, defaultProtoMessage);
    }

    public static DefaultProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes shift down by one, so 1 returns byte 1 and 7 returns the parser; 2 and any code
        // outside 1 to 7 reach default and throw null, which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                DefaultProtoMessage defaultProtoMessage = DEFAULT_INSTANCE;
                return new FieldInfo(defaultProtoMessage, "", objects);
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser3 messageParser3 = PARSER;
                if (messageParser3 == null) {
                    synchronized (DefaultProtoMessage.class) {
                        // Read again under the lock so that two threads that both saw null do not
                        // build two parsers.
                        messageParser3 = PARSER;
                        if (messageParser3 == null) {
                            messageParser3 = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser3;
                        }
                    }
                    return messageParser3;
                }
                return messageParser3;
            default:
                throw null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }
}
