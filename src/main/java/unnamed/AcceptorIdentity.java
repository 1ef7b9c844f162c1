/*
 * Holds one shared Encoder instance; loading the class registers a chain of tagged Protobuf
 * bindings with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class AcceptorIdentity implements Encoder {
    public static final AcceptorIdentity INSTANCE = new AcceptorIdentity();

    static {
        Class<Protobuf> mc = Protobuf.class;
        Class<Protobuf> mc2 = Protobuf.class;
        // Built inside out: a ProtobufTagImpl with tag 1 is bound to Protobuf, then wrapped with
        // tag 2 and bound again, then with tag 3; only the outermost result is registered.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(mc2, TypeRegistry2.withTag(2, TypeRegistry2.bind(mc, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 throwingValue = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
