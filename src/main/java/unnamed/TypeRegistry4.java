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

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        // Never returns normally. A null obj throws NullPointerException and anything else throws
        // ClassCastException.
        if (obj == null) {
            ValueHolder2 holder = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
