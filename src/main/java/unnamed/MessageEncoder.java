package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class MessageEncoder implements Encoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        final Class<Protobuf> type = Protobuf.class;
        // Registers Protobuf under tags 1 to 4. Each call wraps the previous one, so tag 1
        // is innermost and tag 4 outermost.
        TypeRegistry2.register(TypeRegistry2.bind(type, TypeRegistry2.withTag(4,
                TypeRegistry2.bind(type, TypeRegistry2.withTag(3,
                        TypeRegistry2.bind(type, TypeRegistry2.withTag(2,
                                TypeRegistry2.bind(type, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(final Object value, final Object holder) {
        if (value == null) {
            final ValueHolder2 valueHolder = (ValueHolder2) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
