/*
 * Protobuf-lite style message whose dynamicMethod switches on the method code minus one to return
 * the initialized flag, field schema, a new instance, a factory around the default instance or the
 * default itself.
 */
package unnamed;

public final class ProtoSettings2 extends GeneratedMessageBase {
    private int bitField0_;
    private int id;
    private String title_ = "";
    private boolean hidden;
    private boolean enabled;
    private int mode;
    private ModifiableList items = GrowableList.EMPTY;
    private ModifiableList sortedItems;
    private static final ProtoSettings2 DEFAULT_INSTANCE;

    static {
        ProtoSettings2 instance = new ProtoSettings2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettings2.class, instance);
    }

    public ProtoSettings2() {
        // Both list fields start out pointing at the same EMPTY list instance.
        this.sortedItems = this.items;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        Object result;
        // Subtracting one maps code 1 to the flag 1, 3 to the schema, 4 to a new message, 5 to the
        // factory and 6 to the default; code 2 and unknown codes give null.
        switch(method - 1) {
        case 0:
            result = (byte)1;
            break;
        case 1:
        default:
            result = null;
            break;
        case 2:
            Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", "", ValueVerifier.INSTANCE, "", "", MessageType.class, "", MessageType.class, ""};
            result = new FieldInfo(DEFAULT_INSTANCE, "", objects);
            break;
        case 3:
            result = new ProtoSettings2();
            break;
        case 4:
            result = new DefaultInstanceFactory(DEFAULT_INSTANCE);
            break;
        case 5:
            result = DEFAULT_INSTANCE;
        }

        return result;
    }
}
