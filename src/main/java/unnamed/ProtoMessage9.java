/*
 * A protobuf-lite style message whose state is a default instance and two list fields that both
 * start as the shared empty list. dynamicMethod answers numbered requests: 1 gives the byte 1, 3
 * field metadata, 4 a new instance, 5 a factory, 6 the default instance, and any other number
 * null. The static block registers the default instance under this class.
 */
package unnamed;

public final class ProtoMessage9 extends GeneratedMessageBase {
    private static final ProtoMessage9 DEFAULT_INSTANCE = new ProtoMessage9();
    private int bitFlags;
    private int count;
    private int flags;
    private ModifiableList items = GrowableList.EMPTY;
    private ModifiableList extraItems = items;

    @Override
    public final Object dynamicMethod(int kind, GeneratedMessageBase other) {
        switch (kind - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = {"", "", ValueVerifier.INSTANCE, "", ProtoMarker.class, "", ProtoMarker.class, ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", info);
            case 3:
                return new ProtoMessage9();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage9.class, DEFAULT_INSTANCE);
    }
}
