/*
 * Encoder whose encode always throws: a NullPointerException for a null value, a
 * ClassCastException otherwise. The static block creates the shared instance and registers a
 * Protobuf binding built with tag 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingEncoder implements Encoder {
    public static final ThrowingEncoder INSTANCE;

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ThrowingEncoder();
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }
}
