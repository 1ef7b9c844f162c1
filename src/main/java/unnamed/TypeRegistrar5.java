package unnamed;

public final class TypeRegistrar5 implements Encoder {

    // Only a null value can pass the type check here; anything else is of the wrong type.
    @Override
    public final void accept(Object value, Object obj2) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    public static final TypeRegistrar5 INSTANCE = new TypeRegistrar5();

    static {
        Class clzz = FieldOption.class;
        Class clzzT = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(clzz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clzzT, new ProtobufTagAnnotation(1)))));
    }
}
