/*
 * Protocol-buffer-lite style message holding a kind, a status, a duration and a timestamp, with a
 * default instance registered at class load and a single dynamicMethod that supplies the default,
 * new instances, builders, field info and a lazily created parser.
 */
package unnamed;

/**
 * The Class SessionStats.
 */
public final class SessionStats extends GeneratedMessageLite {

    /** The parser. */
    private static volatile Marker2 PARSER;
    
    /** The Constant DEFAULT_INSTANCE. */
    private static final SessionStats DEFAULT_INSTANCE;

    static {
        SessionStats instance = new SessionStats();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SessionStats.class, instance);
    }

    /** The bit field. */
    private int bitField;
    
    /** The duration millis. */
    private long durationMillis;
    
    /** The kind. */
    private int kind;
    
    /** The status. */
    private int status;
    
    /** The timestamp millis. */
    private long timestampMillis;

    /* (non-Javadoc)
     * @see unnamed.GeneratedMessageLite#dynamicMethod(int, unnamed.GeneratedMessageLite)
     */
    @Override
    public final Object dynamicMethod(int bookmarks, GeneratedMessageLite asInteger) {
        // The incoming index is mapped by ActionNames.dynamicCase; case 1 and any value outside 0
        // to 6 reach throw null, which throws a NullPointerException.
        int frameWidth = ActionNames.dynamicCase(bookmarks);
        switch (frameWidth) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] socks = {"", "", ValueVerifier.INSTANCE, "", "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", socks);
            }
            case 3:
                return new SessionStats();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Marker2 show2 = PARSER;
                if (show2 == null) {
                    synchronized (SessionStats.class) {
                        show2 = PARSER;
                        if (show2 == null) {
                            // The first caller under the class lock creates the parser, and later
                            // callers read it from the volatile field without locking.
                            show2 = new DefaultRegistrations();
                            PARSER = show2;
                        }
                    }
                }
                return show2;
            }
        }
        throw null;
    }
}
