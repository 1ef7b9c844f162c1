package unnamed;

public final class ClassAdapter implements Encoder {
    public static final ClassAdapter instance = new ClassAdapter();

    static {
        Class<TagAnnotation> firstType = TagAnnotation.class;
        Class<TagAnnotation> secondType = TagAnnotation.class;
        Class<TagAnnotation> thirdType = TagAnnotation.class;
        // Nests tag 1 innermost out to tag 4 outermost, each paired with Descriptor.
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))))));
    }

    // Encoding is not supported for this type; every call fails.
    @Override
    public final void a(Object obj, Object obj2) {
        // A null obj throws NullPointerException, and any other obj throws ClassCastException.
        if (obj == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
