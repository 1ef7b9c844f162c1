package unnamed;

public final class FiveFieldEncoder implements Encoder {
    public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

    static {
        Class<TagAnnotation> cls = TagAnnotation.class;
        Class<TagAnnotation> cls2 = TagAnnotation.class;
        Class<TagAnnotation> cls3 = TagAnnotation.class;
        Class<TagAnnotation> cls4 = TagAnnotation.class;
        // Binds field tags 1 through 5 to ValueDecoderMap, built innermost-first from tag 1, and
        // then seals the registration.
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(cls4, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls3, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        // encode never returns normally. A null value throws NullPointerException and anything
        // else throws ClassCastException.
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
