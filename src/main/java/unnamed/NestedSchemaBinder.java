/*
 * Singleton Encoder whose class load registers, through TypeRegistry2, a chain of Protobuf
 * bindings built with tags 5 down to 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NestedSchemaBinder implements Encoder {
    public static final NestedSchemaBinder INSTANCE;

    static {
        INSTANCE = new NestedSchemaBinder();
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4,
                        TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void encode(Object o, Object o2) {
        // encode never returns normally: a null first argument raises NullPointerException through
        // throw null, and any other value raises ClassCastException.
        if (o == null) {
            ValueHolder2 context = (ValueHolder2) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
