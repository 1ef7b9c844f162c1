/*
 * A generated lite message with a status field that defaults to 1 and a list of ListItemMessage
 * items. dynamicMethod answers the runtime's requests by number: field info, new instances, a
 * builder wrapper, the default instance and a shared parser.
 */
package unnamed;

// unnamed.StatusListMessage
public final class StatusListMessage extends GeneratedMessage {


    /**
     * The single default instance is registered in the static block so the runtime can find it by
     * class.
     */
    private static final StatusListMessage defaultInstance = new StatusListMessage();
    /**
     * Volatile, so a parser published by one thread is fully visible to threads that skip the
     * lock.
     */
    private static volatile MessageParser parser;

    private int bitField0_;
    private int status_ = 1;
    private ModifiableList items_ = GrowableList.EMPTY;


    static {
        GeneratedMessage.registerDefaultInstance(StatusListMessage.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one: code 1 returns byte 1, code 4 returns a new instance,
        // code 7 returns the parser, and codes with no case reach default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", ListItemMessage.class};
                return new FieldInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new StatusListMessage();
            }
            case 4: {
                return new LiteWrapper(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Double-checked locking: the field is read again inside the lock, so at most one
                // parser is created and later calls reuse it.
                MessageParser parser = StatusListMessage.parser;
                if (parser == null) {
                    synchronized (StatusListMessage.class) {
                        parser = StatusListMessage.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser(defaultInstance);
                            StatusListMessage.parser = parser;
                        }
                    }
                }

                return parser;
            }
            default:
                throw null;
        }
    }
}
