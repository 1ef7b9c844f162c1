package unnamed;

public final class AlwaysThrowingAdapter implements Encoder {
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    public static final AlwaysThrowingAdapter INSTANCE = new AlwaysThrowingAdapter();

    static {
        TypeRegistry2.build(TypeRegistry2.describe(ValueOption.class, TypeRegistry2.withIndex(2, TypeRegistry2.describe(ValueOption.class, new ProtobufTagImpl(1)))));
    }
}
