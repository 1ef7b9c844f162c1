/*
 * Registers a two-tag nested chain with TypeRegistry2 once, at class load, and exposes a single
 * shared instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class PairRecordSchemaRegistrar implements Encoder {
    public static final PairRecordSchemaRegistrar INSTANCE = new PairRecordSchemaRegistrar();

    // registers the two-field layout of Protobuf
    static {
        // Tag 1 is wrapped first and tag 2 around it.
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
    public final void apply(Object instance, Object registry) {
        // Always throws: NullPointerException for a null instance, otherwise ClassCastException.
        if (instance == null) {
            registry = (ValueHolder2) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
