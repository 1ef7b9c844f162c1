/*
 * Exposes one shared Encoder; loading the class registers a descriptor built from six nested
 * Protobuf tag bindings. accept never returns normally: a null value throws NullPointerException
 * through throw null, and any other value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeCastAdapter implements Encoder {
    public static final TypeCastAdapter INSTANCE;

    static {
        INSTANCE = new TypeCastAdapter();
        // Registers the descriptor as nested layers: ProtobufTagImpl(1) is innermost, wrapped by numbers
        // 2 through 6.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            // The cast runs first, so a context that is not a ValueHolder2 fails with
            // ClassCastException even when the value is null.
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
