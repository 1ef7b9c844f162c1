/*
 * Provides a shared acceptor whose accept never completes normally: a null first argument throws
 * NullPointerException through throw null, and anything else throws ClassCastException. Loading
 * the class registers a nested binding chain with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingBiConsumer
        implements Encoder {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
