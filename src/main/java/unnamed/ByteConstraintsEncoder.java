/*
 * Singleton encoder whose static initializer passes one nested Protobuf binding to
 * TypeRegistry2.register.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ByteConstraintsEncoder implements Encoder {
    public static final ByteConstraintsEncoder INSTANCE = new ByteConstraintsEncoder();

    static {
        // The innermost binding carries tag 1, and each outer withTag call wraps it with the next
        // tag, 2 and then 3.
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Only a null value passes the type check; anything else is the wrong type.
        if (value == null) {
            final ValueHolder2 valueHolder = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
