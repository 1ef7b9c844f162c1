package unnamed;

public final class VoidEncoder implements Encoder {

    public static final VoidEncoder INSTANCE = new VoidEncoder();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No value can be encoded: null fails with a NullPointerException, anything else fails the cast.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
