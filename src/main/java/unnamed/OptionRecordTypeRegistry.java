package unnamed;

public final class OptionRecordTypeRegistry implements Encoder {
    public static final OptionRecordTypeRegistry INSTANCE = new OptionRecordTypeRegistry();

    static {
        Class<TagAnnotation> firstType = TagAnnotation.class;
        Class<TagAnnotation> secondType = TagAnnotation.class;
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))));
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
