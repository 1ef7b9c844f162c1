/*
 * Singleton Encoder whose class initialization registers a nested chain of Protobuf annotation
 * bindings through TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueMergeRegistry implements Encoder {
    public static final ValueMergeRegistry INSTANCE = new ValueMergeRegistry();

    static {
        ProtobufTagImpl converter = new ProtobufTagImpl(1);
        Class<Protobuf> cls = Protobuf.class;
        // The converter is bound innermost, then tags 2, 3, 4 and 5 are applied outward, each
        // bound to Protobuf, and the result is registered in one call.
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(5, TypeRegistry2.bind(cls, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, converter))))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
