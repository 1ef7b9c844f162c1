package unnamed;

public final class ProtoMessageEncoder implements ValueEncoder {
    public static final ProtoMessageEncoder INSTANCE;

    static {
        ProtoMessageEncoder instance = new ProtoMessageEncoder();
        INSTANCE = instance;
        TypeRegistry2.register(TypeRegistry2.annotate(ProtoMessage.class, TypeRegistry2.tagged(2, TypeRegistry2.annotate(ProtoMessage.class, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
