/*
 * Message type with no fields: a static block registers one default instance, and dynamicMethod
 * answers the runtime by index.
 */
package unnamed;

public final class ProtoDefaultMessage extends GeneratedMessageBase3 {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;

    static {
        ProtoDefaultMessage protoDefaultMessage = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = protoDefaultMessage;
        GeneratedMessageBase3.registerDefaultInstance(ProtoDefaultMessage.class, protoDefaultMessage);
    }

    public static ProtoDefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the runtime's method kinds by index
    @Override
    public final Object dynamicMethod(int i) {
        // Index mapping: i=1 gives (byte) 1, i=3 field info with an empty string, i=4 a fresh
        // instance, i=5 a wrapper around the default, i=6 the default itself; i=2 and any other
        // value reach throw null, which throws NullPointerException.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoDefaultMessage();
            }
            return new FieldInfo(DEFAULT_INSTANCE, "", null);
        }
        return (byte) 1;
    }
}
