package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeErrorConverter
implements Encoder {
    public static final TypeErrorConverter INSTANCE;

    static {
        // Registers Protobuf once, when the class loads, as tag 2 wrapped around a ProtobufTagImpl
        // of 1.
        INSTANCE = new TypeErrorConverter();
        Class<Protobuf> clazz = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))));
    }

    // accepts no value: null fails with a NullPointerException, anything else with a ClassCastException
    @Override
    public final void encode(Object valueOption, Object object) {
        if (valueOption == null) {
            ValueHolder2 holder = (ValueHolder2)object;
            throw null;
        }
        throw new ClassCastException();
    }
}
