package unnamed;

public final class ValueOptionTypeRegistry implements Encoder {
    public static final ValueOptionTypeRegistry INSTANCE = new ValueOptionTypeRegistry();

    static {
        Class<TagAnnotation> firstType = TagAnnotation.class;
        Class<TagAnnotation> secondType = TagAnnotation.class;
        Class<TagAnnotation> thirdType = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
