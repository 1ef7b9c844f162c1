package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingConsumer3 implements Encoder {
    public static final ThrowingConsumer3 instance = new ThrowingConsumer3();

    // Never completes normally: a null entry only checks the type of the second argument before throwing.
    @Override
    public void accept(Object entry, Object collection) {
        if (entry == null) {
            ValueHolder2 map = ((ValueHolder2) collection);
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }
}
