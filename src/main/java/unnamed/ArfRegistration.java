/*
 * Exposes one shared encoder instance and, when the class loads, registers a chain of Protobuf
 * bindings that carries tags 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfRegistration implements Encoder {

    public static final ArfRegistration INSTANCE;

    @Override
    public final void registerChildren(Object holder, Object target) {
        if (holder == null) {
            final ValueHolder2 valueHolder2 = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ArfRegistration();
        // The innermost binding carries tag 1, and each withTag call wraps the previous binding,
        // so the outer layers carry tags 2 and then 3.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }
}
