/*
 * Message type with four private fields whose behaviour is driven through dynamicMethod, with a
 * single default instance registered with GeneratedMessageBase during class initialization.
 */
package unnamed;

public final class ProtoMessage17 extends GeneratedMessageBase {

    private static final ProtoMessage17 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage17();

        GeneratedMessageBase.registerDefaultInstance(ProtoMessage17.class, DEFAULT_INSTANCE);
    }

    private int flags;
    private int kind;
    private long value;
    private int mode;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        // Shifted to zero-based: method 1 yields byte 1, 3 the FieldInfo schema, 4 a new instance,
        // 5 a DefaultInstanceFactory, 6 the default instance, and 2 or any other number null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultInstanceFactory(DEFAULT_INSTANCE);
                }
                return new ProtoMessage17();
            }
            Object[] objects = {"", "", ValueVerifier.INSTANCE, "", "", ValueVerifier.INSTANCE};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
