/*
 * Singleton Encoder; loading the class registers a Protobuf binding built from ProtobufTagImpl(1)
 * in TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EncodedRecordEncoder implements Encoder {
    public static final EncodedRecordEncoder INSTANCE = new EncodedRecordEncoder();

    static {
        // Registers a converter for Protobuf when this class is first loaded.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void encode(Object target, Object output) {
        // A null target throws NullPointerException; any other target throws ClassCastException.
        if (target == null) {
            ValueHolder2 holder = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
