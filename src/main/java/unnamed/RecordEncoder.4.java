package unnamed;

public final class RecordEncoder implements Encoder {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    static {
        TypeRegistry2.register(TypeRegistry2.withClass(EncodedRecord.class,
                TypeRegistry2.withTag(3,
                        TypeRegistry2.withClass(EncodedRecord.class,
                                TypeRegistry2.withTag(2,
                                        TypeRegistry2.withClass(EncodedRecord.class, new Converter(1)))))));
    }

    @Override
    public final void accept(Object record, Object sink) {
        // Only a null record gets as far as the holder cast; any other value is rejected.
        if (record == null) {
            ValueHolder2 holder = (ValueHolder2) sink;
            throw null;
        }
        throw new ClassCastException();
    }
}
