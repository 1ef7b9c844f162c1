package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ReflectionRegistrar implements Encoder {
    public static final ReflectionRegistrar instance = new ReflectionRegistrar();

    static {
        // Registers Protobuf under indexes 1 to 4, with index 1 innermost. This runs once,
        // when the class is loaded.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
