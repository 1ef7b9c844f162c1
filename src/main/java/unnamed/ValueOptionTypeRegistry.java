package unnamed;

public final class ValueOptionTypeRegistry implements Encoder {
    public static final ValueOptionTypeRegistry INSTANCE = new ValueOptionTypeRegistry();

    static {
        Class<ValueOption> firstType = ValueOption.class;
        Class<ValueOption> secondType = ValueOption.class;
        Class<ValueOption> thirdType = ValueOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(ValueOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            EncoderContext context = (EncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
