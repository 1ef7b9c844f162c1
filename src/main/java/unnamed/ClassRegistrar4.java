package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistrar4 implements Encoder {
    public static final ClassRegistrar4 INSTANCE = new ClassRegistrar4();

    static {
        // When the class is loaded, this registers Protobuf under four nested tag wrappers,
        // from tag 1 innermost out to tag 4.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                        TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                                TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
