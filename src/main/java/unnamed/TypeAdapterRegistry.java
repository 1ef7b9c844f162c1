/*
 * Singleton Encoder that, when the class loads, registers a chain of Protobuf tag bindings
 * numbered 1 to 5 with TypeRegistry2. serialize never returns: a null object reaches throw null,
 * which raises NullPointerException, and any other object raises ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeAdapterRegistry implements Encoder {
    public static final TypeAdapterRegistry INSTANCE = new TypeAdapterRegistry();

    static {
        Class<Protobuf> type1 = Protobuf.class;
        Class<Protobuf> type2 = Protobuf.class;
        Class<Protobuf> type3 = Protobuf.class;
        Class<Protobuf> type4 = Protobuf.class;
        // The chain is built inside out: tag 1 is the innermost ProtobufTagImpl, and tag 5 is the
        // outermost binding.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(type4, TypeRegistry2.withTag(4, TypeRegistry2.bind(type3, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void serialize(Object object, Object context) {
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
