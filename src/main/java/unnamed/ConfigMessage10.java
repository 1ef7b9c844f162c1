/*
 * Holds a protobuf-lite style message with a level, a name, a nested ConfigMessage8 and three
 * booleans, with field presence tracked in a bit field. dynamicMethod answers the generic
 * runtime's requests for a new instance, a builder, the default instance and a parser. The static
 * block registers the shared default instance when the class loads.
 */
package unnamed;

public final class ConfigMessage10 extends GeneratedMessage {

    private static final ConfigMessage10 DEFAULT_INSTANCE;

    /**
     * Presence bits: hasFlag reads 0x1, setName sets 0x2, and hasMark reads 0x20.
     */
    private int bitField0;

    private int level;

    private String name;

    private ConfigMessage8 child;

    private boolean enabled;

    private boolean visible;

    private boolean pinned;

    private static volatile MessageParser3 parser;

    public ConfigMessage10() {
        // The name starts empty rather than null, so getName on a fresh instance never returns
        // null.
        name = "";
    }

    public final void setName(String value) {
        bitField0 |= 0x2;
        name = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Request codes are shifted down by one, so code 1 maps to case 0 and returns 1. Code 2
        // and any unknown code break out of the switch.
        switch (methodToInvoke - 1) {
            default: {
                break;
            }
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2: return new FieldInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[] {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    }
            );
            case 3:
                return new ConfigMessage10();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // again under the class lock, so concurrent callers create only one parser.
                MessageParser3 parser = ConfigMessage10.parser;
                if (parser == null) {
                    synchronized (ConfigMessage10.class) {
                        parser = ConfigMessage10.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            ConfigMessage10.parser = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        DEFAULT_INSTANCE = new ConfigMessage10();
        GeneratedMessage.registerDefaultInstance(ConfigMessage10.class, DEFAULT_INSTANCE);
    }

    public final boolean hasFlag() {
        return (bitField0 & 0x1) != 0;
    }

    public final int getLevel() {
        return level;
    }

    public final String getName() {
        return name;
    }

    public final ConfigMessage8 getChild() {
        // Never returns null: an unset child yields ConfigMessage8's default instance.
        return child == null ? ConfigMessage8.getDefaultInstance() : child;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean hasMark() {
        return (bitField0 & 0x20) != 0;
    }

    public final boolean isPinned() {
        return pinned;
    }

}
