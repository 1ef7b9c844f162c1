/*
 * Exposes one shared instance and, when the class loads, registers a chain of Protobuf bindings
 * tagged 1, 2 and 3 with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EncodedMessageTypeRegistrar implements Encoder {
    public static final EncodedMessageTypeRegistrar INSTANCE;

    @Override
    public final void writeFields(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
    static {
        INSTANCE = new EncodedMessageTypeRegistrar();
        // The chain is built from the inside out. Tag 1 is bound first, that result is wrapped
        // with tag 2 and then with tag 3, and only the outermost binding is passed to register.
        TypeRegistry2.register(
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
                                new ProtobufTagImpl(1))))))
        );
    }
}
