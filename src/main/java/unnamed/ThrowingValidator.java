package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingValidator implements Encoder {
    public static final ThrowingValidator INSTANCE = new ThrowingValidator();

    static {
        // Runs once at class load and registers the field binding.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }

    // Every input ends in an exception.
    @Override
    public final void check(Object value, Object context) {
        // The cast of context runs first and can throw ClassCastException; after that, a null value
        // throws NullPointerException.
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
