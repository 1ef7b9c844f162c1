package unnamed;

public final class ThrowingConsumer implements Encoder {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        // Registers FieldOption with tags 1 to 5 once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))))))))));
    }

    // Every value is rejected: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void writeFields(Object value, Object context) {
        if (value == null) {
            // The cast runs first, so a null value with a context that is not an ValueHolder2
            // fails with ClassCastException.
            ValueHolder2 encoderContext = (ValueHolder2) context;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
