/*
 * Keeps one shared Encoder INSTANCE and, at class initialization, registers with TypeRegistry2 a
 * chain of five Protobuf bindings. Each tag wraps the binding for the next lower tag.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class MetricFieldRegistrar implements Encoder {
    /**
     * Built before the static block, since Java runs static initializers in textual order.
     */
    public static final MetricFieldRegistrar INSTANCE = new MetricFieldRegistrar();

    static {
        // Registers Protobuf with tags 1 to 5, nested from tag 1 innermost out to tag 5.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5,
                TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(4,
                                TypeRegistry2.bind(Protobuf.class,
                                        TypeRegistry2.withTag(3,
                                                TypeRegistry2.bind(Protobuf.class,
                                                        TypeRegistry2.withTag(2,
                                                                TypeRegistry2.bind(
                                                                        Protobuf.class,
                                                    new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void accept(Object value, Object target) {
        // A null value ends in a NullPointerException from throw null, and any other value in a
        // ClassCastException, so accept never completes normally.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
