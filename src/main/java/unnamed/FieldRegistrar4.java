/*
 * Holds one shared encoder instance. Loading the class builds a nested descriptor chain with tags
 * 1, 2 and 3, wraps each level with TypeRegistry2.bind against the Protobuf annotation type, and
 * passes the outermost level to TypeRegistry2.register.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FieldRegistrar4 implements Encoder {

    public static final FieldRegistrar4 INSTANCE;

    static {
        INSTANCE = new FieldRegistrar4();

        // The innermost value carries tag 1. Each withTag call wraps the previously bound value,
        // so tag 1 nests inside tag 2, which nests inside tag 3.
        var identityField = new ProtobufTagImpl(1);
        var taggedIdentity = TypeRegistry2.bind(Protobuf.class, identityField);
        var identityMessage = TypeRegistry2.withTag(2, taggedIdentity);
        var taggedMessage = TypeRegistry2.bind(Protobuf.class, identityMessage);

        var schemaDescriptor = TypeRegistry2.withTag(3, taggedMessage);
        var finalStructure = TypeRegistry2.bind(Protobuf.class, schemaDescriptor);

        TypeRegistry2.register(finalStructure);
    }

    @Override
    public final void encode(Object source, Object destination) {
        if (source == null) {
            ValueHolder2 holder = (ValueHolder2) destination;
            throw null;
        }
        throw new ClassCastException();
    }
}
