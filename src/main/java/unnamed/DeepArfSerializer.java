package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DeepArfSerializer implements Encoder {
    public static final DeepArfSerializer INSTANCE = new DeepArfSerializer();

    @Override
    public void encode(Object record, Object dataOutput) {
        // a null record fails with NullPointerException, any other with ClassCastException
        if (record == null) {
            // If dataOutput is not a ValueHolder2, this cast throws ClassCastException before the
            // null throw.
            ValueHolder2 encoder = (ValueHolder2) dataOutput;
            throw null;
        }
        throw new ClassCastException();
    }


    static {
        // Runs once when the class loads and registers the built result. Tags nest as 4, 3, 2
        // around ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4,
                        TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

}
