/*
 * Registers, when the class loads, a chain of Protobuf annotation bindings with tags 1 through 4
 * nested inside one another, and exposes one shared instance as an Encoder.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RecordTypeRegistrar implements Encoder {

    /**
     * Initialized before the static block below runs.
     */
    public static final RecordTypeRegistrar INSTANCE = new RecordTypeRegistrar();

    static {
        // Nested wrappers of the record class under tags 2, 3 and 4
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        } else throw new ClassCastException();
    }
}
