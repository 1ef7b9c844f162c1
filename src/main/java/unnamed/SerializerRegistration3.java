/*
 * Singleton Encoder whose class initialization registers Protobuf bindings nested under tags 1, 2
 * and 3.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SerializerRegistration3 implements Encoder {
    /**
     * This field initializer runs before the static block below, so INSTANCE exists before the
     * registration happens.
     */
    public static final SerializerRegistration3 INSTANCE = new SerializerRegistration3();

    static {
        // Registers Protobuf under tags 1, 2 and 3, once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
