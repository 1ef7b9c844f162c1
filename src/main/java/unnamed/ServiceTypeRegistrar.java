/*
 * Registers a deep chain of bindings for Protobuf, built around ProtobufTagImpl(1), when the
 * class initializes, and exposes one shared instance. That instance's checkCast never returns
 * normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Holds the default instance and registers the chained bindings for
 * {@link Protobuf} once.
 */
public final class ServiceTypeRegistrar implements Acceptor {
    public static final ServiceTypeRegistrar INSTANCE = new ServiceTypeRegistrar();
    
    static {
        // Built from the inside out: ProtobufTagImpl(1) is bound, then nested and bound again at
        // levels 2, 3, 4, 5 and 6 before one register call. It runs only once per class load.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))));
    }
    
    @Override
    public final void checkCast(final Object target, final Object context) {
        // A null target casts context, which can throw ClassCastException, and then throws
        // NullPointerException. Any non-null target throws ClassCastException.
        if (target == null) {
            final ValueHolder2 acceptorContext = (ValueHolder2)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
