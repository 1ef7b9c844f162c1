package unnamed;

public final class ValueOptionEncoder implements ValueEncoder {
    public static final ValueOptionEncoder INSTANCE;

    static {
        final ValueOptionEncoder encoder = new ValueOptionEncoder();
        INSTANCE = encoder;
        TypeRegistry2.register(TypeRegistry2.describe(ValueOption.class, TypeRegistry2.withTag(3,
                TypeRegistry2.describe(ValueOption.class, TypeRegistry2.withTag(2,
                        TypeRegistry2.describe(ValueOption.class, new IndexMapper(1)))))));
    }

    @Override
    public final void encode(Object value, Object consumer) {
        if (value == null) {
            final EncoderContext context = (EncoderContext) consumer;
            throw null;
        }
        throw new ClassCastException();
    }
}
