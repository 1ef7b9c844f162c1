/*
 * Holds one shared encoder instance, and registers a nested chain of Protobuf tag bindings with
 * TypeRegistry2 when the class is first initialized.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfRegistrar5 implements Encoder {
    /**
     * Static initializers run in textual order, so this instance exists before the registration
     * block below runs.
     */
    public static final ArfRegistrar5 INSTANCE = new ArfRegistrar5();

    static {
        Class<Protobuf> recordClass1 = Protobuf.class, recordClass2 = Protobuf.class;
        // Runs once when the class loads. It registers Protobuf bindings tagged 3 and 2, nested
        // around ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(recordClass1, TypeRegistry2.withTag(3, TypeRegistry2.bind(recordClass2, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass2, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value != null) {
        } else {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }

        throw new ClassCastException();
    }
}
