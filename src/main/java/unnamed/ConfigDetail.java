/*
 * The detail message that ProtoConfig3 holds, a protocol-buffer lite message of the build's runtime.
 * No file in the build reads a field of it, so it declares none; ProtoConfig3.getDetail answers its default
 * instance when none is set.
 */
package unnamed;

public final class ConfigDetail extends GeneratedMessageLite {
    private static final ConfigDetail DEFAULT_INSTANCE = new ConfigDetail();
    private static volatile MessageParser parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigDetail.class, DEFAULT_INSTANCE);
    }

    public static ConfigDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        switch (ActionNames.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigDetail();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser current = parser;
                if (current == null) {
                    synchronized (ConfigDetail.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser();
                            parser = current;
                        }
                    }
                }
                return current;
            }
            default:
                throw null;
        }
    }
}
