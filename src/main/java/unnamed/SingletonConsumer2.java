/*
 * Holds one shared Encoder instance and, when the class loads, registers a binding of the Protobuf
 * annotation type to a ProtobufTagImpl built with 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SingletonConsumer2 implements Encoder {
    public static final SingletonConsumer2 INSTANCE = new SingletonConsumer2();

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }
}
