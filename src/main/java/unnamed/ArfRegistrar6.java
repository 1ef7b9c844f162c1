/*
 * Registers a Protobuf annotation binding with tag 1 in TypeRegistry2 at class load and shares one
 * encoder INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfRegistrar6 implements Encoder{
    public static final ArfRegistrar6 INSTANCE = new ArfRegistrar6();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    /**
     * Never returns: a null value throws NullPointerException, any other value ClassCastException.
     */
    @Override public final void encode(Object o, Object holder) {
        if(o == null){
            ValueHolder2 valueHolder = (ValueHolder2) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
