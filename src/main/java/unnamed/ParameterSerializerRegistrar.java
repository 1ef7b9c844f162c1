/*
 * Singleton Encoder whose class initializer registers a Protobuf annotation binding with
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ParameterSerializerRegistrar implements Encoder {

    public static final ParameterSerializerRegistrar INSTANCE = new ParameterSerializerRegistrar();

    @Override
    public final void validateParameters(Object serialized, Object returned) {
        // Never returns normally: null input raises NullPointerException through throw null, and
        // any other input raises ClassCastException.
        if (serialized == null) {
            ValueHolder2 holder = (ValueHolder2) returned;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<Protobuf> clazz = Protobuf.class;
        int byteValue = 2;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(byteValue,
                        TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))));
    }
}
