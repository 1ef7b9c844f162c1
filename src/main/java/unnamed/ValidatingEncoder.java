/*
 * An encoder that never encodes: a null value throws a NullPointerException and any other value
 * throws a ClassCastException. When the class loads, a static block registers a nested chain of
 * Protobuf tag bindings for tags 1 through 5.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValidatingEncoder implements Encoder {
    public static final ValidatingEncoder INSTANCE = new ValidatingEncoder();

    static {
        // Tag 1 is the innermost binding and each outer call wraps the one before it, ending with
        // tag 5.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // The context is still cast before the null value fails.
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
