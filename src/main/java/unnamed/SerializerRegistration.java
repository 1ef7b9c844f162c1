package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SerializerRegistration implements Encoder {
    public static final SerializerRegistration INSTANCE = new SerializerRegistration();

    static {
        // Runs once at class load; nests Protobuf fields tagged 5 down to 1, with tag 1
        // innermost.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }

    // A non-null value is never of the encoded type.
    @Override
    public final void writeFields(Object container, Object value) {
        if (container == null) {
            // A null container gets a NullPointerException instead of the ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
