package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Stateless encoder, shared through INSTANCE.
 */
public final class RecordEncoder implements Encoder {

    /**
     * Shared instance. The class keeps no per-call state.
     */
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    // Registers Protobuf under the indices 1 to 5.
    static {
        // The bindings are built inside out: ProtobufTagImpl(1) is wrapped first and index 5 is the
        // outermost binding, which is the one handed to register.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        Protobuf.class,
                        TypeRegistry2.withTag(
                                5,
                                TypeRegistry2.bind(
                                        Protobuf.class,
                                        TypeRegistry2.withTag(
                                                4,
                                                TypeRegistry2.bind(
                                                        Protobuf.class,
                                                        TypeRegistry2.withTag(
                                                                3,
                                                                TypeRegistry2.bind(
                                                                        Protobuf.class,
                                                                        TypeRegistry2.withTag(
                                                                                2,
                                                                                TypeRegistry2.bind(
                                                                                        Protobuf.class,
                                                                                        new ProtobufTagImpl(
                                                                                                1)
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
    public final void accept(Object value, Object target) {
        // This method never returns normally. The target is cast before a null value throws
        // NullPointerException, so a target of the wrong type raises ClassCastException first. Any
        // non-null value raises ClassCastException.
        // Only a null record gets as far as the holder cast; any other value is rejected.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        final Class<Protobuf> type = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
    }

    static {
        Class<Protobuf> recordClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass, new ProtobufTagImpl(1)))));
    }

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3,
                        TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(2,
                                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

  static {
    // Descriptor chain for Protobuf with tags 1 to 3
    Class<Protobuf> outer = Protobuf.class;
    Class<Protobuf> inner = Protobuf.class;
    TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
        TypeRegistry2.withTag(3, TypeRegistry2.bind(inner,
            TypeRegistry2.withTag(2, TypeRegistry2.bind(outer, new ProtobufTagImpl(1)))))));
  }

    @Override
    public final void encode(Object value, Object context) {
        // encode never returns normally. Null throws a NullPointerException through throw null.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        // Any non-null value throws ClassCastException.
        throw new ClassCastException();
    }
}
