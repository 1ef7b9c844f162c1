/*
 * The config message that ConfigMessage8 holds, a protocol-buffer lite message of the build's
 * runtime. No file reads a field of it, so it declares none; ConfigMessage8.getConfig answers its
 * default instance when none is set.
 */
package unnamed;

public final class ConfigMessageType extends GeneratedMessage {
    private static final ConfigMessageType DEFAULT_INSTANCE = new ConfigMessageType();
    private static volatile MessageParser3 parser;

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessageType.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageType getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigMessageType();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser3 current = parser;
                if (current == null) {
                    synchronized (ConfigMessageType.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser(DEFAULT_INSTANCE);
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
