/*
 * An Encoder singleton whose class load registers Protobuf annotation bindings and whose encode
 * method throws on every call.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FieldRegistrar implements Encoder {
    public static final FieldRegistrar INSTANCE = new FieldRegistrar();

    static {
        // The bindings nest from the innermost outward, with tags 1 through 4, each wrapping the
        // previous one.
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4,
                        TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    // Encoding is not supported for this type; every call throws.
    @Override
    public final void encode(Object value, Object context) {
        // A null value casts the context and throws a NullPointerException; any other value throws
        // ClassCastException.
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
