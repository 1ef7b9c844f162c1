package unnamed;

public final class ArgumentValidator implements Encoder {
    public static final ArgumentValidator INSTANCE = new ArgumentValidator();

    static {
        // Registers EncodedValue with nested tags 3, 2 and 1 once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(TagAnnotation.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void verify(Object value, Object target) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) target;
            throw null;
        }

        throw new ClassCastException();
    }
}
