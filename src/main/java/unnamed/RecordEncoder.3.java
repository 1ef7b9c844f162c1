package unnamed;

public final class RecordEncoder implements Encoder {
    public static final RecordEncoder INSTANCE;

    static {
        RecordEncoder instance = new RecordEncoder();
        INSTANCE = instance;
        Class<RegisteredRecord> recordClass = RegisteredRecord.class;
        TypeRegistry2.register(TypeRegistry2.bind(RegisteredRecord.class, TypeRegistry2.wrap(2, TypeRegistry2.bind(recordClass, new Converter(1)))));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 holder = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
