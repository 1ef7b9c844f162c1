package unnamed;

public final class DetailRecordSchemaRegistrar implements Encoder {
    public static final DetailRecordSchemaRegistrar INSTANCE = new DetailRecordSchemaRegistrar();

    // registers fields 1 to 12 of DetailRecord
    static {
        TypeRegistry2.register(
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(12,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(11,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(10,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(9,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(8,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(7,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(6,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(5,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(4,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(3,
                TypeRegistry2.ofClass(DetailRecord.class,
                TypeRegistry2.withField(2,
                TypeRegistry2.ofClass(DetailRecord.class,
                        new ProtobufTagImpl(1)
                ))))))))))))))))))))))))
        ;
    }

    @Override
    public final void apply(Object instance, Object registry) {
        if (instance == null) {
            registry = (ValueHolder2) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
