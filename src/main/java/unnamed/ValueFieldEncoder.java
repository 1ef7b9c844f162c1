package unnamed;

public final class ValueFieldEncoder implements Encoder {
    public static final ValueFieldEncoder INSTANCE = new ValueFieldEncoder();

    static {
        // Runs once at class load. ProtobufTagImpl(1) is bound to ValueField first, then wrapped
        // by 2 and by 3.
        Class<TagAnnotation> type1 = TagAnnotation.class;
        Class<TagAnnotation> type2 = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))));
    }

    @Override
    public void apply(Object o, Object o1) {
        if (o == null) {
            ValueHolder2 holder = (ValueHolder2) o1;
            throw null;
        }
        throw new ClassCastException();
    }
}
