package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NestedValueFieldEncoder implements Encoder {
    public static final NestedValueFieldEncoder INSTANCE = new NestedValueFieldEncoder();

    static {
        // All five locals hold the same Protobuf class. Each feeds one bind level of the
        // chain below.
        Class<Protobuf> type1 = Protobuf.class;
        Class<Protobuf> type2 = Protobuf.class;
        Class<Protobuf> type3 = Protobuf.class;
        Class<Protobuf> type4 = Protobuf.class;
        Class<Protobuf> type5 = Protobuf.class;

        // The chain is built inside out. ProtobufTagImpl(1) is bound innermost, and each
        // withTag(n) with its bind adds one level, up to 6 at the outside. Adding a level
        // means adding another wrap and bind pair with the next number. Registration happens once,
        // when the class loads.
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(6,
                                TypeRegistry2.bind(type5,
                                        TypeRegistry2.withTag(5,
                                                TypeRegistry2.bind(type4,
                                                        TypeRegistry2.withTag(4,
                                                                TypeRegistry2.bind(type3,
                                                                        TypeRegistry2.withTag(3,
                                                                                TypeRegistry2.bind(type2,
                                                                                        TypeRegistry2.withTag(2,
                                                                                                TypeRegistry2.bind(type1,
                                                                                                        new ProtobufTagImpl(1)
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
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
