package unnamed;

public final class ConsumerSink implements Encoder {
    public static final ConsumerSink INSTANCE;

    static {
        INSTANCE = new ConsumerSink();
        TypeRegistry2.register(
                TypeRegistry2.bind(FieldOption.class,
                        TypeRegistry2.withTag(2 , TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))));
    }

    // No value can ever be of the encoded type, so every call fails.
    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
