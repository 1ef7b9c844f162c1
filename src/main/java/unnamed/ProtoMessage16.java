/*
 * Protobuf-style message with an int field and two FieldSet3 fields. Its shared default instance
 * is registered with GeneratedMessageBase3 when the class initializes.
 */
package unnamed;

public final class ProtoMessage16 extends GeneratedMessageBase3 {
    private static final ProtoMessage16 DEFAULT_INSTANCE = new ProtoMessage16();
    private int bitField0;
    private int first_;
    private FieldSet3 second_;
    private FieldSet3 third_;

    static {
        GeneratedMessageBase3.registerDefaultInstance(ProtoMessage16.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Selector 1 returns byte 1, 3 the field info, 4 a new empty instance, 5 a wrapper around
        // the default instance and 6 the default instance itself.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", DefaultFieldValue.INSTANCE});
            case 3:
                return new ProtoMessage16();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
