package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassAdapter implements Encoder {
    public static final ClassAdapter instance = new ClassAdapter();

    static {
        Class<Protobuf> firstType = Protobuf.class;
        Class<Protobuf> secondType = Protobuf.class;
        Class<Protobuf> thirdType = Protobuf.class;
        // Nests tag 1 innermost out to tag 4 outermost, each paired with Protobuf.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))))));
    }

    // Encoding is not supported for this type; every call fails.
    @Override
    public final void writeFields(Object value, Object obj2) {
        // A null value throws NullPointerException, and any other value throws ClassCastException.
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
