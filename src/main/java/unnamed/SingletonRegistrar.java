package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Every encode call ends in an exception: NullPointerException for a null value,
 * ClassCastException for any other value.
 */
public final class SingletonRegistrar implements Encoder {
    public static final SingletonRegistrar INSTANCE = new SingletonRegistrar();

    static {
        Class recordClass = Protobuf.class;
        Class recordClass2 = Protobuf.class;
        // Runs once at class load and registers Protobuf wrapped in tag 3, then tag 2, around
        // a ProtobufTagImpl built with 1.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(recordClass2, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object holder) {
        if (value == null) {
            ValueHolder2 container = (ValueHolder2) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
