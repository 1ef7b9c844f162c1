package unnamed;

public final class SchemaRegistryInit implements Encoder {
    public static final SchemaRegistryInit INSTANCE = new SchemaRegistryInit();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(TagAnnotation.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
