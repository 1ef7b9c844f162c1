/*
 * Singleton Encoder whose class initializer builds the shared instance and then registers a nested
 * chain of Protobuf-bound entries tagged 1 through 5 with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Encoder singleton. Loading the class also registers a chain of Protobuf entries.
 */
public final class ClassRegistrar3 implements Encoder {
    /**
     * Assigned in the static block before registration runs, so it is set by the time the registry
     * receives the chain.
     */
    public static final ClassRegistrar3 INSTANCE;

    static {
        INSTANCE = new ClassRegistrar3();
        // The innermost entry is a ProtobufTagImpl with tag 1. Each enclosing bind and withTag
        // pair adds tags 2, 3, 4 and then 5, so the value passed to register is the outermost one,
        // tagged 5. Changing the nesting changes which tag wraps which.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        Protobuf.class,
                        TypeRegistry2.withTag(
                                5,
                                TypeRegistry2.bind(
                                        Protobuf.class,
                                        TypeRegistry2.withTag(
                                                4,
                                                TypeRegistry2.bind(
                                                        Protobuf.class,
                                                        TypeRegistry2.withTag(
                                                                3,
                                                                TypeRegistry2.bind(
                                                                        Protobuf.class,
                                                                        TypeRegistry2.withTag(
                                                                                2,
                                                                                TypeRegistry2.bind(
                                                                                        Protobuf.class,
                                                                                        new ProtobufTagImpl(1)
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
