/*
 * Registers a twelve-tag nested chain with TypeRegistry2 once, when the class is first loaded, and
 * exposes a single shared instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DetailRecordSchemaRegistrar implements Encoder {
    public static final DetailRecordSchemaRegistrar INSTANCE = new DetailRecordSchemaRegistrar();

    // registers fields 1 to 12 of Protobuf
    static {
        // The chain is built from the inside out: tag 1 is wrapped first, and each outer
        // withTag/bind pair adds the next tag, up to 12, before the whole chain is registered
        // once.
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(12,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(11,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(10,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(9,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(8,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(7,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(6,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2,
                TypeRegistry2.bind(Protobuf.class,
                        new ProtobufTagImpl(1)
                ))))))))))))))))))))))))
        ;
    }

    @Override
    public final void apply(Object instance, Object registry) {
        if (instance == null) {
            registry = (ValueHolder2) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
