package unnamed;

public final class TypeRegistrarSecondary implements Encoder {
    public static final TypeRegistrarSecondary INSTANCE = new TypeRegistrarSecondary();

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
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)));
    }
}
