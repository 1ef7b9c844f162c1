/*
 * Provides a single Encoder instance whose encode never returns normally. A null value ends in a
 * NullPointerException from throw null, and any other value ends in a ClassCastException.
 * Initializing the class also registers a chain of Protobuf tag bindings with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeSafeGuard implements Encoder {
    public static final TypeSafeGuard INSTANCE;

    @Override
    public final void encode(final Object value, final Object context) {
        if (value == null) {
            final ValueHolder2 valueHolder2 = (ValueHolder2)context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new TypeSafeGuard();
        final Class<Protobuf> clazz = Protobuf.class;
        // Nested entries for tags 1 through 6, all bound to the same annotation class.
        TypeRegistry2.register(TypeRegistry2.bind(clazz, TypeRegistry2.withTag(6, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(5, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(4, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))))))))));
    }
}
