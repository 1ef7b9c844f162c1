package unnamed;

public final class TypeRegistrarPrimary implements Encoder {
    public static final TypeRegistrarPrimary INSTANCE;

    // Both paths throw: a null value fails after the target cast, anything else is rejected.
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new TypeRegistrarPrimary();
        Class<FieldOption> cls = FieldOption.class;
        Class<FieldOption> cls2 = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.entry(FieldOption.class, TypeRegistry2.wrap(3, TypeRegistry2.entry(cls2, TypeRegistry2.wrap(2, TypeRegistry2.entry(cls, new ProtobufTagAnnotation(1)))))));
    }
}
