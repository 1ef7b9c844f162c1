package unnamed;

public final class SingletonHolder implements Encoder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    @Override
    public void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 writer = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        Class<TagAnnotation> inner =
                TagAnnotation.class;
        TypeRegistry2.register(
                TypeRegistry2.bind(TagAnnotation.class,
                        TypeRegistry2.withTag(3,
                                TypeRegistry2.bind(inner,
                                        TypeRegistry2.withTag(2,
                                                TypeRegistry2.bind(inner, new ProtobufTagImpl(1))))))
        );
    }
}
