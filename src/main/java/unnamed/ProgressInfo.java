/*
 * A protobuf-lite style message holding a title, a subtitle, start and end times and a duration in
 * milliseconds. Each static setter mutates the given instance in place and sets its own presence
 * bit: title 1, subtitle 2, start 4, end 8, duration 16. Parsing copies fields into a new message
 * built from the shared default instance. The runtime reaches creation, the builder and the parser
 * through dynamicMethod.
 */
package unnamed;

public final class ProgressInfo extends GeneratedMessageLite {

    private static volatile MessageParser parser;
    private static final ProgressInfo DEFAULT_INSTANCE = new ProgressInfo();

    /**
     * Presence bits record which fields were set explicitly; a field set to its default value
     * still has its bit set.
     */
    private int bitField;
    private long startTime;
    private long endTime;
    private long durationMs;
    private String title = "";
    private String subtitle = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ProgressInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Unlike the registry variant, this checks that the parsed message is initialized before
     * returning it, so failures surface as an exception here.
     */
    public static ProgressInfo parseFrom(ByteString3 input) throws InvalidProtocolException {
        ProgressInfo message = ProgressInfo.DEFAULT_INSTANCE;
        GeneratedMessageLite output = GeneratedMessageLite.parseFrom(message, input, ExtensionRegistry.EMPTY);
        GeneratedMessageLite.checkMessageInitialized(output);
        return (ProgressInfo) output;
    }

    public static ProgressInfo parseFromWithRegistry(ByteString3 input, ExtensionRegistry registry) throws InvalidProtocolException {
        return (ProgressInfo) GeneratedMessageLite.parseFrom(ProgressInfo.DEFAULT_INSTANCE, input, registry);
    }

    public static void setSubtitle(ProgressInfo info, String subtitle) {
        // Calling getClass on a null string throws NullPointerException before any state changes,
        // so the presence bit and the field stay untouched.
        subtitle.getClass();
        info.bitField |= 2;
        info.subtitle = subtitle;
    }

    public static void setEndTime(ProgressInfo info, long time) {
        info.bitField |= 8;
        info.endTime = time;
    }

    public static void setStartTime(ProgressInfo info, long time) {
        info.bitField |= 4;
        info.startTime = time;
    }

    public static void setDurationMs(ProgressInfo info, long durationMs) {
        info.bitField |= 16;
        info.durationMs = durationMs;
    }

    public static void setTitle(ProgressInfo info, String title) {
        title.getClass();
        info.bitField |= 1;
        info.title = title;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) ProgressInfo.DEFAULT_INSTANCE.createBuilder();
    }

    public static ProgressInfo getDefaultInstance() {
        return ProgressInfo.DEFAULT_INSTANCE;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        // The method code is first mapped to an index. Index 0 answers the initialization check
        // with 1, 3 builds an empty message, 4 a builder, and 5 the default instance. Index 6
        // falls out of the switch to return the parser, and any other index throws.
        switch (ActionNames.indexOf(method)) {
            default:
                throw null;
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", ""};
                return new FieldInfo(ProgressInfo.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProgressInfo();
            }
            case 4: {
                return new MessageBuilder3(ProgressInfo.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProgressInfo.DEFAULT_INSTANCE;
            }
            case 6:
        }
        // The parser is created lazily with double-checked locking. The volatile field lets
        // threads that see it non-null skip the lock, and the second read under the lock stops two
        // threads from each installing a parser.
        MessageParser parser = ProgressInfo.parser;
        if (parser == null) {
            synchronized (ProgressInfo.class) {
                parser = ProgressInfo.parser;
                if (parser == null) {
                    parser = new DefaultMessageParser();
                    ProgressInfo.parser = parser;
                }
            }
        }
        return parser;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }
}
