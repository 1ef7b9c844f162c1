/*
 * Exposes one shared INSTANCE of an Encoder. When the class is first initialized, it registers one
 * chain of Protobuf bindings with TypeRegistry2, each bind wrapping a withTag of the next lower
 * tag. The accept method does not encode anything and ends every call with an exception.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EventFieldRegistrar implements Encoder {
    /**
     * Field initializers and static blocks run in textual order, so INSTANCE is built before the
     * registration below runs.
     */
    public static final EventFieldRegistrar INSTANCE = new EventFieldRegistrar();

    static {
        // Registers Protobuf with indices 1 to 8, nested from ProtobufTagImpl(1) innermost outward to
        // 8. Each further field needs one more bind and withTag pair.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(8,
                        TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(7,
                                        TypeRegistry2.bind(Protobuf.class,
                                                TypeRegistry2.withTag(6,
                                                        TypeRegistry2.bind(Protobuf.class,
                                                                TypeRegistry2.withTag(5,
                                                                        TypeRegistry2.bind(Protobuf.class,
                                                                                TypeRegistry2.withTag(4,
                                                                                        TypeRegistry2.bind(Protobuf.class,
                                                                                                TypeRegistry2.withTag(3,
                                                                                                        TypeRegistry2.bind(Protobuf.class,
                                                                                                                TypeRegistry2.withTag(2,
                                                                                                                        TypeRegistry2.bind(Protobuf.class,
                                                                                                                                new ProtobufTagImpl(1)))))))))))))))));
    }

    @Override
    public final void accept(Object value, Object target) {
        // With a null value, throw null raises a NullPointerException. Any non-null value gets a
        // ClassCastException, so accept never returns normally.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
