package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * An encoder that accepts no value: a null value fails with a NullPointerException,
 * any other value with a ClassCastException.
 */
public final class ObjectEncoderStub implements Encoder {

    /** An instance of this stub. */
    public static final ObjectEncoderStub INSTANCE = new ObjectEncoderStub();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void writeFields(Object value, Object objectEncoderContext) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
