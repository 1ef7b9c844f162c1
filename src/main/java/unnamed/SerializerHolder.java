package unnamed;

public final class SerializerHolder implements Encoder {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    static {
        final Class<FieldOption> optionClass = FieldOption.class;
        final Class<FieldOption> optionClass2 = FieldOption.class;
        // Registers the FieldOption annotations tagged 1, 2 and 3, then finishes the registry.
        TypeRegistry2.finish(TypeRegistry2.annotated(FieldOption.class, TypeRegistry2.tagged(3, TypeRegistry2.annotated(optionClass2, TypeRegistry2.tagged(2, TypeRegistry2.annotated(optionClass, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // encode never returns normally: null throws NullPointerException, and any other value
        // throws ClassCastException.
        if (value == null) {
            final ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
