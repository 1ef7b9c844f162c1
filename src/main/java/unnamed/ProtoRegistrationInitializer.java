package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoRegistrationInitializer implements Encoder {
    public static final ProtoRegistrationInitializer INSTANCE = new ProtoRegistrationInitializer();

    static {
        // Runs once on class load and registers the Protobuf handler.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    public ProtoRegistrationInitializer() {
    }

    // Never completes normally: a null value fails after the context cast, anything else is rejected
    @Override
    public final void writeFields(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
