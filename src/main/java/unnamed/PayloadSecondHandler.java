package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class PayloadSecondHandler implements Encoder {
    public static final PayloadSecondHandler INSTANCE = new PayloadSecondHandler();

    static {
        // This runs once, when the class is first initialized, and registers tag 1 for
        // Protobuf.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
