package unnamed;

public final class FieldRegistrar implements Encoder {
    public static final FieldRegistrar INSTANCE = new FieldRegistrar();

    static {
        TypeRegistry2.build(
                TypeRegistry2.attach(FieldProperty.class, TypeRegistry2.tagged(4,
                        TypeRegistry2.attach(FieldProperty.class, TypeRegistry2.tagged(3,
                                TypeRegistry2.attach(FieldProperty.class, TypeRegistry2.tagged(2,
                                        TypeRegistry2.attach(FieldProperty.class, new ProtobufTagImpl(1)))))))));
    }

    // Encoding is not supported for this type; every call throws.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
