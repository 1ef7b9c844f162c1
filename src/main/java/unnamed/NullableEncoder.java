package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NullableEncoder implements Encoder {
    public static final NullableEncoder INSTANCE = new NullableEncoder();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every input is rejected: null ends in a NullPointerException, anything else in a ClassCastException
        if (obj == null) {
            ValueHolder2 holder = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
