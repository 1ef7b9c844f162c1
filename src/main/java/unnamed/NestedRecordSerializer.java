/*
 * Exposes one shared instance. When the class loads, it registers with TypeRegistry2 a Protobuf
 * annotation chain for tags 3, 2 and 1, outermost first.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NestedRecordSerializer implements Encoder {
    public static final NestedRecordSerializer INSTANCE = new NestedRecordSerializer();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
