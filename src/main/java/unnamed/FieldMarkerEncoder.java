/*
 * Encoder for a nested Protobuf field, exposed as one shared instance; loading the class registers
 * its descriptor with TypeRegistry2, so the registration is in place before anything reads the
 * instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FieldMarkerEncoder implements Encoder {
    /**
     * Reading this field initialises the class, and that also runs the static registration below
     * it.
     */
    public static final FieldMarkerEncoder instance = new FieldMarkerEncoder();
    static {
        // Runs when the class loads. It registers the Protobuf descriptor with nested tags 4, 3
        // and 2 around ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public void encode(Object e, Object e0) {
        if (e == null) {
            ValueHolder2 holder = (ValueHolder2) e0;
            throw null;
        }
        throw new ClassCastException();
    }
}
