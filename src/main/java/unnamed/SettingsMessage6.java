/*
 * The second item message that ItemListMessage4 lists (its other items), a protocol-buffer lite
 * message of the build's runtime. No file reads a field of it, so it declares none.
 */
package unnamed;

public final class SettingsMessage6 extends GeneratedMessage {
    private static final SettingsMessage6 DEFAULT_INSTANCE = new SettingsMessage6();
    private static volatile MessageParser3 parser;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage6.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new SettingsMessage6();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser3 current = parser;
                if (current == null) {
                    synchronized (SettingsMessage6.class) {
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
