/*
 * An Encoder singleton whose static block registers a Protobuf binding with tag 2 in
 * TypeRegistry2. Its accept never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EmptyAcceptor implements Encoder {
    public static final EmptyAcceptor INSTANCE = new EmptyAcceptor();

    static {
        Class<Protobuf> valueType = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(valueType, new ProtobufTagImpl(1)))));
    }

    public EmptyAcceptor() {
    }

    @Override
    public final void accept(Object value, Object obj2) {
        // A null value ends in the NullPointerException raised by throw null. Any other value ends
        // in a ClassCastException.
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
