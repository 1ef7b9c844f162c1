package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueOptionEncoder implements Encoder {

    public static final ValueOptionEncoder INSTANCE = new ValueOptionEncoder();
    public static final ValueOptionEncoder instance = new ValueOptionEncoder();

    static {
        // Registers Protobuf with ProtobufTagImpl(1) under tags 2 and 3 when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(final Object object, final Object object2) {
        // Only a null value passes the type check; anything else is the wrong type.
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    /**
     * Registers a Protobuf binding with tag 2 around index 1. This runs once, when the class
     * loads.
     */
    private static void init() {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }

    static { init(); }

    static {
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    // Builds the nested Protobuf descriptor chain at class load and registers it.
    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }

    static {
        // Runs once at class load. Index 1 is bound to Protobuf first, then wrapped by 2 and by
        // 3 in turn.
        Class<Protobuf> level1 = Protobuf.class;
        Class<Protobuf> level2 = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(level2, TypeRegistry2.withTag(2, TypeRegistry2.bind(level1, new ProtobufTagImpl(1)))))));
    }

    @Override
    public void accept(Object data, Object output) {
        if (data == null) {
            ValueHolder2 holder = (ValueHolder2) output;
            throw null;
        } else {
            throw new ClassCastException();
        }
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
