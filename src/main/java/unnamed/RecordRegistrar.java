package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RecordRegistrar implements Encoder {

    public static final RecordRegistrar INSTANCE = new RecordRegistrar();

    static {
        Class<Protobuf> recordClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass, new ProtobufTagImpl(1)))));
    }

    // Accepts no value: a null value ends in an unchecked throw, any other in a ClassCastException.
    @Override
    public final void writeFields(Object value, Object target) {
        if (value == null) {
            ValueHolder2 mutableSerializationRegistry = ((ValueHolder2) target);
            throw null;
        }

        throw new ClassCastException();
    }
}
