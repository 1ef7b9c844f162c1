package unnamed;

public final class EventRecordEncoder implements Encoder {
    public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();

    static {
        TypeRegistry2.seal(TypeRegistry2.bindType(EventRecord.class, TypeRegistry2.withPosition(4, TypeRegistry2.bindType(EventRecord.class, TypeRegistry2.withPosition(3, TypeRegistry2.bindType(EventRecord.class, TypeRegistry2.withPosition(2, TypeRegistry2.bindType(EventRecord.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 valueHolder = (ValueHolder2) obj2;
            // Deliberately raises a NullPointerException
            throw null;
        }
        throw new ClassCastException();
    }
}
