package unnamed;

public final class SingletonHolder implements Encoder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    @Override
    public void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 writer = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        Class<RegisteredRecord> inner =
                RegisteredRecord.class;
        TypeRegistry2.register(
                TypeRegistry2.bindField(RegisteredRecord.class,
                        TypeRegistry2.withNumber(3,
                                TypeRegistry2.bindField(inner,
                                        TypeRegistry2.withNumber(2,
                                                TypeRegistry2.bindField(inner, new ProtobufTagImpl(1))))))
        );
    }
}
