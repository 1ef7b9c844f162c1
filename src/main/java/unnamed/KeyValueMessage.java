/*
 * Message type with key and value strings, both starting empty. On class load it passes a shared
 * default instance to GeneratedMessage.registerDefaultInstance. dynamicMethod answers numbered
 * requests for that default instance, new instances, a wrapper, field info, a constant byte or a
 * parser that is built once and shared; getKey and getValue read the fields.
 */
package unnamed;

public final class KeyValueMessage extends GeneratedMessage {
    private static final KeyValueMessage DEFAULT_INSTANCE;
    private static volatile MessageParser3 PARSER;
    private int bitField;
    private String key;
    private String value;

    static {
        DEFAULT_INSTANCE = new KeyValueMessage();
        GeneratedMessage.registerDefaultInstance(KeyValueMessage.class, KeyValueMessage.DEFAULT_INSTANCE);
    }

    public KeyValueMessage() {
        this.key = "";
        this.value = "";
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // The switch is on n - 1: n = 7 gives the parser, 6 the default instance, 5 the wrapper, 4
        // a new message, 3 the field info and 1 the byte 1; any other n ends in throw null.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 6: {
                // The parser is built once with double-checked locking. PARSER is volatile and is
                // read again inside the class lock, so callers that race all get the same
                // instance.
                final MessageParser3 parser = KeyValueMessage.PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        final MessageParser3 parser2 = KeyValueMessage.PARSER;
                        if (parser2 != null) {
                            return parser2;
                        }
                        else {
                            final DefaultMessageParser messageParser2 = new DefaultMessageParser(KeyValueMessage.DEFAULT_INSTANCE);
                            KeyValueMessage.PARSER = messageParser2;
                            return messageParser2;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return KeyValueMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new LiteWrapper(KeyValueMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new KeyValueMessage();
            }
            case 2: {
                return new FieldInfo(KeyValueMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }
}
