package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Registers the Protobuf bindings once, when the class loads. accept() always throws:
 * NullPointerException for null input, otherwise ClassCastException.
 */
public final class ReflectedTypeAdapter implements Encoder {
    public static final ReflectedTypeAdapter INSTANCE = new ReflectedTypeAdapter();

    static {
        Class<Protobuf> recordClass = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
