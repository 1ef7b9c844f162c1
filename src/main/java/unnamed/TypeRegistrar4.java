package unnamed;

final public class TypeRegistrar4 implements Encoder {

    static public final TypeRegistrar4 INSTANCE;

    static {

        INSTANCE = new TypeRegistrar4();

        Class<TagAnnotation> sub1 = TagAnnotation.class;
        Class<TagAnnotation> sub2 = TagAnnotation.class;

        // Binds EncodedMessage under tags 3, 2 and 1, from the outside in. The chain is registered
        // once, when the class loads.
        var registry = TypeRegistry2.bind(TagAnnotation.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(sub2,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(sub1, new ProtobufTagImpl(1))))));

        TypeRegistry2.register(registry);

    }

    @Override
    public void accept(Object value, Object context) {
        // Only a null value gets past the type check; it still fails with a NullPointerException
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
