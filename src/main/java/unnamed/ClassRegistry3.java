package unnamed;

public final class ClassRegistry3 implements Encoder {
    public static final ClassRegistry3 INSTANCE = new ClassRegistry3();

    static {
        Class<TagAnnotation> type1 = TagAnnotation.class;
        Class<TagAnnotation> type2 = TagAnnotation.class;
        Class<TagAnnotation> type3 = TagAnnotation.class;
        Class<TagAnnotation> type4 = TagAnnotation.class;
        // Builds a chain from tag 1 wrapped in indexed nodes 2 through 5, each paired with
        // TagAnnotation. The finished chain is registered.
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(type4, TypeRegistry2.withTag(4, TypeRegistry2.bind(type3, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))))))));
    }

    /**
     * Never returns normally. A non-null value gets ClassCastException. A null value gets
     * NullPointerException from throw null, unless ctx is not a ValueHolder2.
     */
    @Override
    public final void a(Object value, Object ctx) {
        if (value == null) {
            // Always fails; the cast still checks the context type first.
            ValueHolder2 holder = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
