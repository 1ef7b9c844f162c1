package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingBiConsumer3 implements Encoder {
    public static final ThrowingBiConsumer3 INSTANCE;
    static {
        INSTANCE = new ThrowingBiConsumer3();
        // Runs once, when the class is first initialized, for example on first access to INSTANCE.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public void accept(Object value, Object context) {
        // Only a null value reaches the context cast; any other value is rejected
        if (value == null) {
            ValueHolder2 context1 = (ValueHolder2) context;
            throw null;
        }
        // A null value never gets here because throw null ends in a NullPointerException.
        throw new ClassCastException();
    }
}
