/*
 * Defines a message type with a long field and a string field, and registers one default instance
 * when the class loads. dynamicMethod maps a numbered request to one of six answers: a flag byte,
 * field metadata, the default instance, a builder, a fresh instance, or a parser. The parser is
 * created lazily and shared.
 */
package unnamed;

public final class MessageInfoHolder extends GeneratedMessageLite {
    private static final MessageInfoHolder DEFAULT_INSTANCE;
    private static volatile Marker2 parser = null;
    private int bitField0;
    private long longValue;
    private String stringValue;

    static {
        // Registration runs once, during class initialization, so the default instance exists
        // before any dispatch can return it.
        GeneratedMessageLite.registerDefault(MessageInfoHolder.class, DEFAULT_INSTANCE = new MessageInfoHolder());
    }

    public MessageInfoHolder() {
        // Starts the string field empty rather than null.
        stringValue = "";
    }

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageLite argument) {
        // The raw request code is first turned into an ordinal. Ordinal 1 has no case, so it
        // reaches the default branch like any other unlisted ordinal.
        switch(ActionNames.toOrdinal(method)) {
            case 0: {
                return Byte.valueOf(((byte)1));
            }
            case 2: {
                return new FieldInfo(
                		MessageInfoHolder.DEFAULT_INSTANCE,
                		"",
                		new Object[]{"", "", ""});
            }
            case 5: {
                return MessageInfoHolder.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder3(MessageInfoHolder.DEFAULT_INSTANCE);
            }
            case 3: {
                return new MessageInfoHolder();
            }
            case 6: {
                // Lazily creates the shared parser with double-checked locking
                Marker2 current = MessageInfoHolder.parser;
                if(current == null) {
                    synchronized(MessageInfoHolder.class) {
                        // Reading the field again inside the lock stops two threads that both saw
                        // null from each creating a parser, and the volatile field makes the
                        // stored reference visible to other threads.
                        current = MessageInfoHolder.parser;
                        if(current == null) {
                            current = new DefaultRegistrations();
                            MessageInfoHolder.parser = current;
                        }
                    }
                }

                return current;
            }
            default: {
                // Throwing null raises a NullPointerException for unsupported requests.
                throw null;
            }
        }
    }
}
