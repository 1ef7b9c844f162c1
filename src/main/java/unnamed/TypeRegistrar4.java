package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

final public class TypeRegistrar4 implements Encoder {

    static public final TypeRegistrar4 INSTANCE;

    static {

        INSTANCE = new TypeRegistrar4();

        Class<Protobuf> sub1 = Protobuf.class;
        Class<Protobuf> sub2 = Protobuf.class;

        // Binds Protobuf under tags 3, 2 and 1, from the outside in. The chain is registered
        // once, when the class loads.
        var registry = TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(sub2,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(sub1, new ProtobufTagImpl(1))))));

        TypeRegistry2.register(registry);

    }

    @Override
    public void accept(Object value, Object context) {
        // Only a null value gets past the type check; it still fails with a NullPointerException
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
