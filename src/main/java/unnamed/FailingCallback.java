/*
 * Encoder whose static initializer, run on class load, registers a Protobuf binding built from tag
 * values 2 and 1 with TypeRegistry2. encode never returns normally: a null value ends in a
 * NullPointerException through throw null, and any other value in a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FailingCallback implements Encoder {
    public static final FailingCallback INSTANCE = new FailingCallback();

    static {
        Class<Protobuf> cls = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(Object value, Object obj2) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
