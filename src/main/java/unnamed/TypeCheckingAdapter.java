/*
 * Shared encoder whose encode call never completes normally. Initializing the class also registers
 * a nested Protobuf tag binding with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeCheckingAdapter implements Encoder {
    /**
     * The single shared instance, created when the class loads, together with the static
     * registration below.
     */
    public static final TypeCheckingAdapter INSTANCE = new TypeCheckingAdapter();

    @Override
    public final void encode(Object tInstance, Object encoderContext) {
        if (tInstance == null) {
            // With a null value, a non-null context that is not a ValueHolder2 throws
            // ClassCastException at this cast. Otherwise throw null raises NullPointerException.
            ValueHolder2 holder = (ValueHolder2) encoderContext;
            throw null;
        } else {
            // Any non-null value throws ClassCastException without the context being looked at.
            throw new ClassCastException();
        }
    }

    static {
        // Builds five nested bindings of Protobuf: a ProtobufTagImpl built with 1, wrapped with tags
        // 2 to 5 from the inside out. Only the outermost one is registered, once, when this class
        // loads.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        Protobuf.class,
                        TypeRegistry2.withTag(
                                5,
                                TypeRegistry2.bind(
                                        Protobuf.class,
                                        TypeRegistry2.withTag(
                                                4,
                                                TypeRegistry2.bind(
                                                        Protobuf.class,
                                                        TypeRegistry2.withTag(
                                                                3,
                                                                TypeRegistry2.bind(
                                                                        Protobuf.class,
                                                                        TypeRegistry2.withTag(
                                                                                2,
                                                                                TypeRegistry2.bind(
                                                                                        Protobuf.class,
                                                                                        new ProtobufTagImpl(1)
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }
}
