package unnamed;

public final class ConfigMessage extends GeneratedMessageLite {

    public static final int FLAG_TWO = 2;
    public static final int FLAG_ONE = 1;

    private int bitFieldA;

    private int bitFieldB;

    private int bitFieldC;

    private static volatile MessageParser2 parser;

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.j(ConfigMessage.class, instance);
    }

    @Override
    public final Object r(int type, GeneratedMessageLite arg) {
        switch (ActionNames.methodIndex(type)) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                final var objects = new Object[]{"", "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> {
                return new ConfigMessage();
            }
            case 4 -> {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            case 6 -> {
                MessageParser2 result = parser;
                if (result == null) {
                    synchronized (ConfigMessage.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new DefaultRegistrations();
                        }
                    }
                }
                return result;
            }
        }
        throw null;
    }
}
