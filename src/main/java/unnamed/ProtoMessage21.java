/*
 * Defines a generated protocol message with three int fields and one nested SettingsMessage7
 * field, and registers a single shared default instance when the class loads.
 */
package unnamed;

public final class ProtoMessage21 extends GeneratedMessageBase {
    private int version_;

    private int mode_;

    private int status_;

    private SettingsMessage7 config_;

    private static final ProtoMessage21 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage21();
        registerDefaultInstance(ProtoMessage21.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage21() {}

    // Answers the message runtime's requests by operation code.
    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase payload) {
        // Codes are shifted down by one, so op 1 returns byte 1, op 4 a fresh instance and op 6
        // the shared default; codes outside 1 to 6 return null.
        switch (op - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] objectInfo = {"", "", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objectInfo);
            }
            case 3: return new ProtoMessage21();
            case 4: return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
        }
        return null;
    }
}
