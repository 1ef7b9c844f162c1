/*
 * Singleton Encoder; loading the class creates INSTANCE and then registers a two-level Protobuf
 * tag binding chain with the type registry.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ListSerializerBridge implements Encoder {

    /**
     * This is created before the static block runs, because static initializers execute in textual
     * order.
     */
    public static final ListSerializerBridge INSTANCE = new ListSerializerBridge();

    static {
        // Registers Protobuf with tag 1 nested under one-of tag 2, once per class load.
        TypeRegistry2.register(
        TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2,
                        TypeRegistry2.bind(Protobuf.class,
                                new ProtobufTagImpl(1)
                        )
                )
        )
        );
    }

    @Override
    public final void accept(Object value, Object holder) {
        if (value == null) {
            ValueHolder2 fieldHolder = (ValueHolder2) holder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
