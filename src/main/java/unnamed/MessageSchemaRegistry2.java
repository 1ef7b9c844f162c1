/*
 * Supplies one shared Encoder whose class setup registers a chain of Protobuf bindings through
 * TypeRegistry2. encode never returns normally: a null value ends in a NullPointerException and
 * any other value in a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class MessageSchemaRegistry2  implements Encoder{
    public static final MessageSchemaRegistry2 INSTANCE;

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new MessageSchemaRegistry2();
        // The bindings nest from the innermost tag 1 outward through tags 2, 4, 5 and 6.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }
}
