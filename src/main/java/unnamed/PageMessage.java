/*
 * A GeneratedMessage subclass with two int fields, kind and value, whose presence is tracked in a
 * bit field. One shared default instance is built and registered when the class loads. newBuilder
 * and the dynamicMethod dispatch hook derive builders, new instances and field metadata from that
 * default.
 */
package unnamed;

public final class PageMessage extends GeneratedMessage {

    private static final PageMessage DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 means kind was set, 2 means value was set.
     */
    private int bitField0;
    private int kind;
    private int value;

    static {
        DEFAULT_INSTANCE = new PageMessage();

        GeneratedMessage.registerDefaultInstance(PageMessage.class, DEFAULT_INSTANCE);
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(PageMessage instance, int value) {
        instance.bitField0 |= 2;
        instance.value = value;
    }

    public static void setKind(PageMessage instance, int kind) {
        // Stored one below the argument, so setKind(m, 3) keeps 2.
        instance.kind = kind - 1;
        instance.bitField0 |= 1;
    }


    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Dispatches on method - 1, so method 1 returns the byte 1, 3 the field layout, 4 a new
        // empty message, 5 a builder, 6 the shared default; 2 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 0x01;
            case 2:
                Object[] objects0 = new Object[]{
                        "", "", ValueVerifier.INSTANCE, ""
                };
                PageMessage defaultInstance0 = DEFAULT_INSTANCE;
                return new FieldInfo(defaultInstance0, "", objects0);
            case 3:
                return new PageMessage();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
