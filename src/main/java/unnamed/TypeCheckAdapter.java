/*
 * Encoder whose accept never completes normally: every non-null value ends in a
 * ClassCastException. Loading the class creates the single INSTANCE and registers a nested chain
 * of bindings on the Protobuf annotation class with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeCheckAdapter implements Encoder {

    public static final TypeCheckAdapter INSTANCE;

    static {
        INSTANCE = new TypeCheckAdapter();
        Class<Protobuf> cls0 = Protobuf.class;
        Class<Protobuf> cls1 = Protobuf.class;

        // The chain is built innermost first: a ProtobufTagImpl with 1, wrapped with tag 2, then
        // tag 3, and the outer binding is registered.
        TypeRegistry2.register(
            TypeRegistry2.bind(
                Protobuf.class,
                TypeRegistry2.withTag(
                    3,
                    TypeRegistry2.bind(
                        cls1,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(cls0, new ProtobufTagImpl(1)))
                    )
                )
            )
        );
    }

    @Override
    public final void accept(Object value, Object visitor) {
        if (value == null) {
            ValueHolder2 holder = ((ValueHolder2) visitor);
            throw null;
        }

        // Any non-null value reaches this line, so accept has no successful path.
        throw new ClassCastException();
    }
}
