/*
 * Encoder singleton whose class initialisation registers a tag binding and whose accept method
 * ends every call in an exception.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ErrorConsumer implements Encoder {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    static {
        // Binds Protobuf to tag 1 in the type registry.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
