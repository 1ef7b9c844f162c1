package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * One shared instance. Loading the class also registers the Protobuf converter binding with
 * TypeRegistry2, once per class initialisation.
 */
public final class FailingAcceptor implements Encoder {
    public static final FailingAcceptor INSTANCE;

    static {
        INSTANCE = new FailingAcceptor();
        Class<Protobuf> cls = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))));
    }

    // Never encodes: a null value throws NullPointerException, any other value ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 target = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
