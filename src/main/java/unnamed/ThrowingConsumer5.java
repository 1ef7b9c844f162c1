/*
 * Singleton Encoder whose class initializer, run once on first use, hands TypeRegistry2 a Protobuf
 * binding built from a ProtobufTagImpl with tag 1 wrapped by withTag with 2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingConsumer5 implements Encoder {

    public static final ThrowingConsumer5 INSTANCE = new ThrowingConsumer5();

    static {
        Class<Protobuf> cls = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))));
    }

    // Every path throws; this encoder is never expected to run.
    @Override
    public final void accept(Object object, Object object2) {
        // A null first argument ends in NullPointerException after casting object2; any other
        // argument ends in ClassCastException.
        if (object == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
