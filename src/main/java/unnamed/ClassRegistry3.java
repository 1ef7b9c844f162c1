package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistry3 implements Encoder {
    public static final ClassRegistry3 INSTANCE = new ClassRegistry3();

    static {
        Class<Protobuf> type1 = Protobuf.class;
        Class<Protobuf> type2 = Protobuf.class;
        Class<Protobuf> type3 = Protobuf.class;
        Class<Protobuf> type4 = Protobuf.class;
        // Builds a chain from tag 1 wrapped in indexed nodes 2 through 5, each paired with
        // Protobuf. The finished chain is registered.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(type4, TypeRegistry2.withTag(4, TypeRegistry2.bind(type3, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))))))));
    }

    /**
     * Never returns normally. A non-null value gets ClassCastException. A null value gets
     * NullPointerException from throw null, unless ctx is not a ValueHolder2.
     */
    @Override
    public final void writeFields(Object value, Object ctx) {
        if (value == null) {
            // Always fails; the cast still checks the context type first.
            ValueHolder2 holder = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
