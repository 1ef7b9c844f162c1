package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfSerializer implements Encoder {
    public static final ArfSerializer INSTANCE = new ArfSerializer();


    @Override
    public void encode(Object dataOutput, Object putFieldImpl) {
        // a null record fails with NullPointerException, any other with ClassCastException
        if (dataOutput == null) {
            ValueHolder2 putFieldImpl1 = (ValueHolder2) putFieldImpl;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // One level shallower than DeepArfSerializer: tags 3 and 2 around ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }
}
