package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NullableEncoder implements Encoder {
    public static final NullableEncoder INSTANCE = new NullableEncoder();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Every input is rejected: null ends in a NullPointerException, anything else in a ClassCastException
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
