package unnamed;

public final class RecordEncoder implements ValueEncoder {

    public static final RecordEncoder INSTANCE = new RecordEncoder();

    static {
        final Class<EncodedRecord> type = EncodedRecord.class;
        Registrations.register(Registrations.bind(EncodedRecord.class, Registrations.withPriority(2, Registrations.bind(type, new Converter(1)))));
    }

    @Override
    public void encode(final Object obj, final Object state) {
        if (obj == null) {
            final EncodingContext context = (EncodingContext) state;
            throw null;
        }
        throw new ClassCastException();
    }
}
