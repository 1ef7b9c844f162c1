/*
 * An Encoder singleton whose static blocks register Protobuf annotations through TypeRegistry2
 * while the class loads. encode has no path that returns normally: a null value and a non-null
 * value both end in an exception.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EventRecordEncoder implements Encoder {
    public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();

    static {
        // Static initializers run in textual order. INSTANCE is created first, then this block
        // registers tags 1 to 4, nested inside out with tag 1 innermost, then the longer block
        // below runs.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // context is cast before the throw, so a context of another type raises
            // ClassCastException first.
            ValueHolder2 valueHolder = (ValueHolder2) context;
            // Deliberately raises a NullPointerException
            throw null;
        }
        // Every non-null value ends here, whatever its type.
        throw new ClassCastException();
    }

    static {
        // Registers Protobuf with field tags 1 to 14; the nesting is built inside out, so tag 1
        // is innermost and tag 14 is applied last.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(14, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(13, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(12, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(11, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(10, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(9, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(8, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(7, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))))))))))))))))))));
    }
}
