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
        TypeRegistry2.register(TypeRegistry2.bind(ValueOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(ValueOption.class, new ProtobufTagImpl(1)))));
    }
}
