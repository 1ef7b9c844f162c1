/*
 * Lite protobuf message holding an event count, a duration and a timestamp in milliseconds. Its
 * default instance is created and registered when the class loads, newBuilder starts builders from
 * it, and the static setters write a given message's fields directly. dynamicMethod answers the
 * runtime by action index, among them a parser that is created once and then shared.
 */
package unnamed;

public final class ProtoConfigMessage2 extends GeneratedMessageLite {
    /**
     * Volatile so that a parser published by the double-checked locking in dynamicMethod is seen
     * fully built by other threads.
     */
    private static volatile Marker2 parserCache;
    private static final ProtoConfigMessage2 DEFAULT_INSTANCE;
    private int eventCount_;
    private long durationMillis_;
    private long timestampMillis_;

    static {
        ProtoConfigMessage2 protoConfigMessage2 = new ProtoConfigMessage2();
        DEFAULT_INSTANCE = protoConfigMessage2;
        registerDefault(ProtoConfigMessage2.class, protoConfigMessage2);
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setDurationMillis(ProtoConfigMessage2 message, long durationMillis) {
        message.durationMillis_ = durationMillis;
    }

    public static void setTimestampMillis(ProtoConfigMessage2 message, long timestampMillis) {
        message.timestampMillis_ = timestampMillis;
    }

    public static void setEventCount(ProtoConfigMessage2 message, int eventCount) {
        message.eventCount_ = eventCount;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite arg) {
        switch (ActionNames.indexOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfigMessage2();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Marker2 parser = parserCache;
                if (parser == null) {
                    // The second check under the class lock stops two threads from each creating a
                    // parser.
                    synchronized (ProtoConfigMessage2.class) {
                        parser = parserCache;
                        if (parser == null) {
                            parser = new DefaultRegistrations();
                            parserCache = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other action is unsupported; throw null raises a NullPointerException.
                throw null;
        }
    }
}
