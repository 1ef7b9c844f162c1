/*
 * Encoder singleton whose static block registers the Protobuf tag annotations 3, 4 and 5 with
 * TypeRegistry2. encode throws in every case: NullPointerException for null and ClassCastException
 * otherwise.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SwfConverter implements Encoder {
    public static final SwfConverter INSTANCE = new SwfConverter();

    static {
        // The registrations nest: tag 3 is bound first, then wrapped by tag 4 and then by tag 5.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(3)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
