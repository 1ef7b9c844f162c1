package unnamed;

public final class NestedSchemaBinder implements ValueEncoder {
    public static final NestedSchemaBinder INSTANCE;

    static {
        NestedSchemaBinder binder = new NestedSchemaBinder();
        INSTANCE = binder;
        TypeRegistry2.register(TypeRegistry2.describeNested(NestedValue.class, TypeRegistry2.withNestedTag(5,
                TypeRegistry2.describeNested(NestedValue.class, TypeRegistry2.withNestedTag(4,
                        TypeRegistry2.describeNested(NestedValue.class, TypeRegistry2.withNestedTag(3,
                                TypeRegistry2.describeNested(NestedValue.class, TypeRegistry2.withNestedTag(2,
                                        TypeRegistry2.describeNested(NestedValue.class, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void encode(Object o, Object o2) {
        if (o == null) {
            EncoderContext context = (EncoderContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
