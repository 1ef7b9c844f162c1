package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeRegistry4 implements Encoder {
    public static final TypeRegistry4 INSTANCE = new TypeRegistry4();

    static {
        Class<Protobuf> cls = Protobuf.class;
        // Builds a chain of indexed entries 4, 3, 2, 1 over Protobuf and registers
        // it.
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Never returns normally. A null value throws NullPointerException and anything else throws
        // ClassCastException.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
