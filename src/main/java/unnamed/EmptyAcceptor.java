package unnamed;

public final class EmptyAcceptor implements Encoder {
    public static final EmptyAcceptor INSTANCE = new EmptyAcceptor();

    static {
        Class<ValueOption> valueType = ValueOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(ValueOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(valueType, new ProtobufTagImpl(1)))));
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
