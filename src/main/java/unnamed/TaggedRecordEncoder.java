package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TaggedRecordEncoder implements Encoder
{
    public static final TaggedRecordEncoder instance = new TaggedRecordEncoder();
    public static final TaggedRecordEncoder INSTANCE = new TaggedRecordEncoder();

    private static void init() {
        // Nests the bindings for tags 7 down to 2 around tag 1, registering tags 1 to 7 for
        // Protobuf once at class load.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(7, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))))));
    }

    @Override
    public final void encode(Object object, Object context)
    { if (object == null) { ValueHolder2 holder = (ValueHolder2) context; throw null; } throw new ClassCastException(); }

    static { init(); }

    static {
        Class<Protobuf> clazz = Protobuf.class;
        // Registers Protobuf when this class loads, binding tag 2 around a protobuf tag of 1.
        TypeRegistry2.register(TypeRegistry2.bind(clazz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))));
    }
}
