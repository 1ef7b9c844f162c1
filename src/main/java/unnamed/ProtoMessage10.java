/*
 * Message class with three fields whose single default instance is built and registered with the
 * base class in the static initializer. dynamicMethod answers numbered requests with byte 1, field
 * info, a new instance, a wrapper around the default, or the default itself; other numbers reach
 * throw null, which raises NullPointerException.
 */
package unnamed;

public final class ProtoMessage10 extends GeneratedMessageBase3 {

    private static final ProtoMessage10 DEFAULT_INSTANCE;
    private int flags_;
    private int size_;
    private String label_ = "";

    static {
        ProtoMessage10 instance;
        instance = new ProtoMessage10();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase3.registerDefaultInstance(ProtoMessage10.class, instance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objects = new Object[]{"", "", DefaultFieldValue.value, ""};
            return new FieldInfo(ProtoMessage10.DEFAULT_INSTANCE, "", objects);
        }
        if (i == 3) {
            return new ProtoMessage10();
        }
        if (i == 4) {
            return new DefaultInstanceWrapper(ProtoMessage10.DEFAULT_INSTANCE);
        }
        if (i == 5) {
            return ProtoMessage10.DEFAULT_INSTANCE;
        }
        throw null;
    }
}
