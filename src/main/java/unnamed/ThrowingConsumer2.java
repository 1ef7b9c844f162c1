/*
 * Registers nested Protobuf tag bindings once, when the class loads, and exposes one shared
 * encoder instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingConsumer2 implements Encoder {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    static {
        Class<Protobuf> firstType = Protobuf.class;
        Class<Protobuf> secondType = Protobuf.class;
        // Registers Protobuf bindings with tags 1, 2 and 3, nested so each wraps the previous one.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object key, Object input) {
        // encode never returns normally. A null key throws NullPointerException through throw
        // null, and any other key throws ClassCastException.
        if (key == null) {
            ValueHolder2 holder = (ValueHolder2) input;
            throw null;
        }
        throw new ClassCastException();
    }
}
