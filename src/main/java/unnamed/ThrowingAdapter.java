package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingAdapter implements Encoder {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        // Runs once, when the class is first initialized, such as on first access to INSTANCE.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    // Always throws: null values after the context cast, anything else as a class cast failure.
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) target;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
