package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Encoder singleton whose class initialiser registers a Protobuf tag binding with TypeRegistry2;
 * encode never completes normally, throwing NullPointerException via throw null for a null first
 * argument and ClassCastException otherwise.
 */
public final class ObjectPairConsumer implements Encoder
{
    public static final ObjectPairConsumer INSTANCE = new ObjectPairConsumer();
    
    static {
        final Class<Protobuf> type = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(Object aObject, Object bObject) {
        if (aObject == null) {
            final ValueHolder2 valueHolder = (ValueHolder2)bObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
