package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RegisteredTypeFieldRegistry implements Encoder {

    public static final RegisteredTypeFieldRegistry INSTANCE = new RegisteredTypeFieldRegistry();

    static {
        // Runs after INSTANCE is created because static initializers go in textual order; this
        // chains tags 1 to 4 for Protobuf once at class load.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    // Never completes normally: a null value throws a NullPointerException, any other value a ClassCastException
    @Override
    public final void accept(Object value, Object action) {
        if (value == null) {
            ValueHolder2 processor = (ValueHolder2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
