package unnamed;

public final class NoOpHandler implements Encoder {

    public static final NoOpHandler instance;

    static {
        instance = new NoOpHandler();

        Class<TaggedRecord> first = TaggedRecord.class;
        Class<TaggedRecord> second = TaggedRecord.class;
        Class<TaggedRecord> third = TaggedRecord.class;
        EncoderRegistry.build(EncoderRegistry.bind(TaggedRecord.class, EncoderRegistry.tagged(4, EncoderRegistry.bind(third, EncoderRegistry.tagged(3, EncoderRegistry.bind(second, EncoderRegistry.tagged(2, EncoderRegistry.bind(first, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ErrorLoggingRunnable runnable = (ErrorLoggingRunnable) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
