package unnamed;

public final class TagRegistrar implements Encoder {
    public static final TagRegistrar INSTANCE;

    static {
        TagRegistrar encoder = new TagRegistrar();
        INSTANCE = encoder;

        var messageConverter = TypeRegistry2.bind(TagAnnotation.class, new ProtobufTagImpl(1));
        var fieldConverter = TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(2, messageConverter));

        TypeRegistry2.register(fieldConverter);
    }

    @Override
    public final void encode(Object source, Object destination) {
        if (source == null) {
            ValueHolder2 holder = (ValueHolder2) destination;
            throw null;
        }
        throw new ClassCastException();
    }
}
