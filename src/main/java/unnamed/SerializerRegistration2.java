package unnamed;

/**
 * Every call to encode throws: a null value gives a NullPointerException, and anything else gives a
 * ClassCastException.
 */
public final class SerializerRegistration2 implements Encoder {
    public static final SerializerRegistration2 INSTANCE = new SerializerRegistration2();

    @Override
    public final void encode(Object value, Object valueHolder) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) valueHolder;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Registers FieldOption under protobuf tags 1, 2 and 3.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))))));
    }
}
