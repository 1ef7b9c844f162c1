/*
 * Singleton encoder whose static block registers a nested Protobuf annotation binding with
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValidatingAdapter implements Encoder {
    /**
     * Created in the static block before the registration runs.
     */
    public static final ValidatingAdapter INSTANCE;

    static {
        INSTANCE = new ValidatingAdapter();
        Class<Protobuf> recordClass = Protobuf.class;
        Class<Protobuf> recordClass2 = Protobuf.class;
        // Registers a Protobuf binding nested through field 3, then field 2, ending in converter
        // 1.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(recordClass2, TypeRegistry2.withTag(2, TypeRegistry2.bind(recordClass, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void validate(Object obj, Object holder) {
        if (obj == null) {
            ValueHolder2 value = (ValueHolder2) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
