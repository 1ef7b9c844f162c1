/*
 * Loading this class, for example by reading INSTANCE, registers a Protobuf binding backed by
 * ProtobufTagImpl(1) with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SecondTypeRegistrar implements Encoder {
    public static final SecondTypeRegistrar INSTANCE = new SecondTypeRegistrar();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object instance, Object argument) {
        // accept always throws: a null instance gives a NullPointerException after the argument
        // cast, and anything else gives ClassCastException.
        if (instance == null) {
            ValueHolder2 throwingValue = (ValueHolder2) argument;
            throw null;
        }
        throw new ClassCastException();
    }
}
