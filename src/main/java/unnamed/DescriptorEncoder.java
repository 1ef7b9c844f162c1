package unnamed;

public final class DescriptorEncoder implements Encoder {
    public static final DescriptorEncoder INSTANCE = new DescriptorEncoder();

    static {
        ProtoFieldInfo fieldInfo = new ProtoFieldInfo(1);
        ProtoRegistry.register(ProtoRegistry.forClass(ProtoMessage.class, fieldInfo));
    }

    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            final ValueHolder2 context = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }

}
