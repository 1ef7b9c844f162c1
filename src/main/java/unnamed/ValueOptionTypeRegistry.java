package unnamed;

public final class ValueOptionTypeRegistry implements Encoder {
    public static final ValueOptionTypeRegistry INSTANCE = new ValueOptionTypeRegistry();

    static {
        Class<ValueOption> firstType = ValueOption.class;
        Class<ValueOption> secondType = ValueOption.class;
        Class<ValueOption> thirdType = ValueOption.class;
        TypeRegistry2.register(TypeRegistry2.bindType(ValueOption.class, TypeRegistry2.bindTag(4, TypeRegistry2.bindType(thirdType, TypeRegistry2.bindTag(3, TypeRegistry2.bindType(secondType, TypeRegistry2.bindTag(2, TypeRegistry2.bindType(firstType, new ProtobufTagImpl(1)))))))));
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
