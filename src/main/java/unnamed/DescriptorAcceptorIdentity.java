package unnamed;

public final class DescriptorAcceptorIdentity implements Encoder {
    public static final DescriptorAcceptorIdentity INSTANCE = new DescriptorAcceptorIdentity();

    static {
        Class<TagAnnotation> cls = TagAnnotation.class;
        Class<TagAnnotation> cls2 = TagAnnotation.class;
        Class<TagAnnotation> cls3 = TagAnnotation.class;
        Class<TagAnnotation> cls4 = TagAnnotation.class;
        Class<TagAnnotation> cls5 = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(cls5, TypeRegistry2.withTag(5, TypeRegistry2.bind(cls4, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls3, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 throwingValue = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
