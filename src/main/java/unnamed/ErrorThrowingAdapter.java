/*
 * Implements an Encoder whose apply always throws, and registers a nested chain of Protobuf
 * bindings once, when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ErrorThrowingAdapter implements Encoder {
    public static final ErrorThrowingAdapter INSTANCE = new ErrorThrowingAdapter();

    public ErrorThrowingAdapter() {
        super();
    }

    static {
        // The bindings are nested, with wrap 3 around wrap 2 around factory 1, and the whole chain
        // is registered in one call.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2,
                        TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void apply(Object key, Object value) {
        // A null key throws NullPointerException, but the cast to ValueHolder2 runs first, so a
        // value of another type throws ClassCastException instead.
        if (key == null) {
            ValueHolder2 throwing = (ValueHolder2) value;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }
}
