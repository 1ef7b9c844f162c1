package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class CastGuard implements Encoder {
    public static final CastGuard INSTANCE = new CastGuard();

    static {
        Class<Protobuf> valueOptionClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(valueOptionClass, new ProtobufTagImpl(1)))));
    }

    // No value type is supported here: a null value fails on the sink, anything else is rejected.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
