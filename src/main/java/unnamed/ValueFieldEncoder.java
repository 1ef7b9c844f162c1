package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueFieldEncoder implements Encoder {
    public static final ValueFieldEncoder INSTANCE = new ValueFieldEncoder();

    static {
        // Runs once at class load. ProtobufTagImpl(1) is bound to Protobuf first, then wrapped
        // by 2 and by 3.
        Class<Protobuf> type1 = Protobuf.class;
        Class<Protobuf> type2 = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagImpl(1)))))));
    }

    @Override
    public void apply(Object o, Object o1) {
        if (o == null) {
            ValueHolder2 holder = (ValueHolder2) o1;
            throw null;
        }
        throw new ClassCastException();
    }
}
