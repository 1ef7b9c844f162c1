/*
 * Holds one shared Encoder instance; loading the class registers in TypeRegistry2 a binding from
 * the Protobuf annotation type to a ProtobufTagImpl built with 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistrar implements Encoder {
    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    static {
        // Registers the Protobuf mapping once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
