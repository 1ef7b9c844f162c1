package unnamed;

public final class EmptyAcceptor implements Encoder {
    public static final EmptyAcceptor INSTANCE = new EmptyAcceptor();

    static {
        Class<ValueOption> valueType = ValueOption.class;
        TypeRegistry2.build(TypeRegistry2.with(ValueOption.class, TypeRegistry2.field(2, TypeRegistry2.with(valueType, new ProtobufTagImpl(1)))));
    }

    public EmptyAcceptor() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
