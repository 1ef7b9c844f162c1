package unnamed;

public final class TypeCastAdapter implements Encoder {
    public static final TypeCastAdapter INSTANCE;

    static {
        TypeCastAdapter adapter = new TypeCastAdapter();
        INSTANCE = adapter;
        // Registers the descriptor as nested layers: FieldInfo(1) is innermost, wrapped by numbers
        // 2 through 6.
        EncoderConfig.register(EncoderConfig.attach(Descriptor.class, EncoderConfig.number(6,
                EncoderConfig.attach(Descriptor.class, EncoderConfig.number(5,
                EncoderConfig.attach(Descriptor.class, EncoderConfig.number(4,
                EncoderConfig.attach(Descriptor.class, EncoderConfig.number(3,
                EncoderConfig.attach(Descriptor.class, EncoderConfig.number(2,
                EncoderConfig.attach(Descriptor.class, new FieldInfo(1)))))))))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
