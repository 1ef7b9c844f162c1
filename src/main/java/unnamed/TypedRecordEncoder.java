/*
 * Singleton encoder. Loading the class registers a nested Protobuf tag binding, and encode never
 * returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypedRecordEncoder implements Encoder {

    public static final TypedRecordEncoder INSTANCE = new TypedRecordEncoder();

    static {
        // Registers Protobuf with ProtobufTagImpl(1) under index 2 when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(final Object object, final Object object2) {
        // A null object throws NullPointerException through throw null, after casting the output
        // to ValueHolder2. Any other object throws ClassCastException.
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
