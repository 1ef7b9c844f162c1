package unnamed;

public final class DescriptorRegistrar implements Encoder {
    public static final DescriptorRegistrar INSTANCE;

    static {
        DescriptorRegistrar descriptorRegistrar = new DescriptorRegistrar();
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(TagAnnotation.class, new ProtobufTagImpl(1)))))));
        INSTANCE = descriptorRegistrar;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
