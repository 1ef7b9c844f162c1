package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ReflectionRegistrarB implements Encoder {
    public static final ReflectionRegistrarB instance = new ReflectionRegistrarB();

    static {
        Class<Protobuf> cls = Protobuf.class;
        // The same chain as the other registrar, but with tags 1 and 2 only, registered once when
        // the class initialises.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void accept(Object value, Object obj2) {
        // Every path throws: a null value after the context cast, anything else as a bad cast.
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
