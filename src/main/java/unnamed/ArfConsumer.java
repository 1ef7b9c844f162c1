/*
 * Exposes one shared encoder. When the class is initialised, it registers with TypeRegistry2 a
 * nested series of Protobuf bindings built from ProtobufTagImpl(1).
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfConsumer implements Encoder {
    /**
     * Static fields initialise before the static block, so INSTANCE exists by the time the
     * registration runs, and that happens once per class initialisation.
     */
    public static final ArfConsumer INSTANCE = new ArfConsumer();

    @Override
    public final void encode(Object object, Object destination) {
        if (object == null) {
            ValueHolder2 holder2 = (ValueHolder2) destination;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Registers Protobuf with tags 2 to 5, each wrapping the previous binding
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }
}
