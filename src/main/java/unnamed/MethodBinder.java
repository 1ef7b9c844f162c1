/*
 * Singleton Encoder whose class initialization registers, with TypeRegistry2, a chain of Protobuf
 * tag bindings for tags 1 to 3. The registration runs once, when the class is first initialized.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class MethodBinder implements Encoder {
    public static final MethodBinder INSTANCE;

    @Override
    public void encode(Object encoder, Object encoderContext) {
        // Any non-null first argument is rejected with ClassCastException.
        if (encoder == null) {
            ValueHolder2 valueHolder = (ValueHolder2) encoderContext;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        INSTANCE = new MethodBinder();
        // Registers Protobuf bindings for tags 1 to 3, built innermost first.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }
}
