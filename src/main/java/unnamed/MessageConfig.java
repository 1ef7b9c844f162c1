/*
 * Generated-style message holding an int level, a label, an int limit and an int mode. Static
 * setters write into a given instance directly. dynamicMethod answers framework requests for a new
 * instance, a builder, field info, the shared default or a parser that is created once on first
 * use.
 */
package unnamed;

import java.util.Objects;

public final class MessageConfig extends GeneratedMessageBase2 {
    private static final MessageConfig DEFAULT_INSTANCE = new MessageConfig();
    private int level;
    private String label;
    private int limit;
    private int mode;
    /**
     * Volatile so that the double-checked locking in dynamicMethod hands a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER;

    public static void setLimit(MessageConfig messageConfig, int limit) {
        messageConfig.limit = limit;
    }

    public static void setLabel(MessageConfig messageConfig, String label) {
        // A null label is rejected with a NullPointerException before the field changes.
        Objects.requireNonNull(label);
        messageConfig.label = label;
    }

    /**
     * The int is passed through ActionNames.ordinalOf, and the converted value is stored rather
     * than the argument itself.
     */
    public static void setLevel(MessageConfig messageConfig, int level) {
        messageConfig.level = ActionNames.ordinalOf(level);
    }

    public static void setMode(MessageConfig messageConfig, int mode) {
        messageConfig.mode = ActionNames.ordinalOf(mode);
    }

    public static WrapperAdapter newBuilder() {
        return (WrapperAdapter)DEFAULT_INSTANCE.createBuilder();
    }
    static {
        // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in source order.
        GeneratedMessageBase2.registerDefaultInstance(MessageConfig.class, DEFAULT_INSTANCE);
    }

    public MessageConfig() {
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i is one-based: i - 1 indexes StatusCodeMap.ordinalMap, and the mapped value picks the
        // case.
        switch (StatusCodeMap.ordinalMap[i - 1]) {
            case 1:
                return new MessageConfig();
            case 2:
                return new WrapperAdapter(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (MessageConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                // Any other mapped value ends here, and throw null raises a NullPointerException.
                throw null;
        }
    }
}
