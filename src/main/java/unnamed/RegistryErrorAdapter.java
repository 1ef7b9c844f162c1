/*
 * Singleton encoder. Loading the class also registers a Protobuf tag 1 binding with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RegistryErrorAdapter implements Encoder {

    public static final RegistryErrorAdapter INSTANCE;

    static {
        INSTANCE = new RegistryErrorAdapter();

        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object error, Object emitter) {
        if (error == null) {
            ValueHolder2 holder = (ValueHolder2) emitter;
            throw null;
        }
        throw new ClassCastException();
    }
}
