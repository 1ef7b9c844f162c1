package unnamed;

public final class SchemaRegistry2 implements Encoder {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    static {
        Class<TagAnnotation> cls = TagAnnotation.class;
        Class<TagAnnotation> cls2 = TagAnnotation.class;
        Class<TagAnnotation> cls3 = TagAnnotation.class;
        Class<TagAnnotation> cls4 = TagAnnotation.class;
        Class<TagAnnotation> cls5 = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class,
                TypeRegistry2.withTag(6,
                TypeRegistry2.bind(cls5, TypeRegistry2.withTag(5, TypeRegistry2.bind(cls4, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls3, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            ValueHolder2 target = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
