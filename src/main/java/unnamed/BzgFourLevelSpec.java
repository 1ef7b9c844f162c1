package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class BzgFourLevelSpec implements Encoder {

    public static final BzgFourLevelSpec INSTANCE = new BzgFourLevelSpec();

    @Override
    public void encode(Object encodable, Object state) {
        if (encodable == null) {
            ValueHolder2 writer = (ValueHolder2) state;

            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once at class load. It registers Protobuf entries nested four deep, with tag 1
        // innermost and prefixes 2 through 4 outward.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class,
                new ProtobufTagImpl(1)))))))));
    }
}
