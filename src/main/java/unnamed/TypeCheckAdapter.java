package unnamed;

public final class TypeCheckAdapter implements Encoder {

    public static final TypeCheckAdapter INSTANCE;

    static {
        INSTANCE = new TypeCheckAdapter();
        Class<TagAnnotation> cls0 = TagAnnotation.class;
        Class<TagAnnotation> cls1 = TagAnnotation.class;

        // Registration runs once, when the class is first loaded, together with creating the
        // shared instance.
        TypeRegistry2.register(
            TypeRegistry2.bind(
                TagAnnotation.class,
                TypeRegistry2.withTag(
                    3,
                    TypeRegistry2.bind(
                        cls1,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(cls0, new ProtobufTagImpl(1)))
                    )
                )
            )
        );
    }

    @Override
    public final void accept(Object value, Object visitor) {
        if (value == null) {
            ValueHolder2 holder = ((ValueHolder2) visitor);
            throw null;
        }

        throw new ClassCastException();
    }
}
