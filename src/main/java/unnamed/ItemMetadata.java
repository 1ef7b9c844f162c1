/*
 * The metadata message that ItemListMessage2 holds, a protocol-buffer lite message of the build's
 * runtime. No file reads a field of it, so it declares none; ItemListMessage2.getMetadata answers its
 * default instance when none is set.
 */
package unnamed;

public final class ItemMetadata extends GeneratedMessage {
    private static final ItemMetadata DEFAULT_INSTANCE = new ItemMetadata();
    private static volatile MessageParser3 parser;

    static {
        GeneratedMessage.registerDefaultInstance(ItemMetadata.class, DEFAULT_INSTANCE);
    }

    public static ItemMetadata getDefaultInstance() {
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
                return new ItemMetadata();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser3 current = parser;
                if (current == null) {
                    synchronized (ItemMetadata.class) {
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
