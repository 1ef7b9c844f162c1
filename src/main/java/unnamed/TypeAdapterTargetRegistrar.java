/*
 * Registers a nested binding chain for Protobuf, built around ProtobufTagImpl(1), when the
 * class initializes, and exposes one shared instance. That instance's checkCast always throws.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Holds the default instance and registers the chained bindings for
 * {@link Protobuf} once.
 */
public final class TypeAdapterTargetRegistrar implements Acceptor {
    public static final TypeAdapterTargetRegistrar INSTANCE = new TypeAdapterTargetRegistrar();
    
    static {
        // Built from the inside out: ProtobufTagImpl(1) is bound, nested at level 2, bound again,
        // nested at level 3 and bound once more. It runs once, when the class is first
        // initialized.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }
    
    @Override
    public final void checkCast(final Object target, final Object context) {
        // A null target casts context first, which throws ClassCastException for a non-null
        // context of another type, and then throws NullPointerException. Any non-null target
        // throws ClassCastException.
        if (target == null) {
            final ValueHolder2 acceptorContext = (ValueHolder2)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
