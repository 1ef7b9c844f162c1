/*
 * An Encoder with one shared instance. Loading the class registers a Protobuf annotation binding
 * that carries tag 1. Its accept method never returns normally: a null value raises
 * NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ObjectConsumer2 implements Encoder {
    public static final ObjectConsumer2 INSTANCE = new ObjectConsumer2();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
