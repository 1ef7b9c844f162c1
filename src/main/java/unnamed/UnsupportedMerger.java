package unnamed;

public final class UnsupportedMerger implements Acceptor {
    public static final UnsupportedMerger INSTANCE = new UnsupportedMerger();

    @Override
    public final void merge(Object first, Object second) {
        if (first == null) {
            MergeTarget target = (MergeTarget) second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<TagAnnotation> innerType = TagAnnotation.class;
        Class<TagAnnotation> middleType = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(middleType,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(innerType, new ProtobufTagImpl(1)))))));
    }
}
