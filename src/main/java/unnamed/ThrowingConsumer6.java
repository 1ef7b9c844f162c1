/*
 * Singleton Encoder. Loading the class creates INSTANCE, then registers with TypeRegistry2 a
 * binding of Protobuf.class tagged 2, wrapped around another Protobuf binding to a ProtobufTagImpl
 * with 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingConsumer6 implements Encoder {
    public static final ThrowingConsumer6 INSTANCE;

    static {
        INSTANCE = new ThrowingConsumer6();
        Class<Protobuf> type = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void writeFields(Object value, Object context) {
        // writeFields never returns: null throws NullPointerException, anything else ClassCastException.
        if (value == null) {
            // The cast runs first, so a null value with a context that is not a ValueHolder2
            // raises ClassCastException instead.
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
