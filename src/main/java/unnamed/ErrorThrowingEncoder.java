package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * encode never returns normally. The static block registers a ProtobufTagImpl when the class loads.
 */
public final class ErrorThrowingEncoder implements Encoder {
    public static final ErrorThrowingEncoder INSTANCE = new ErrorThrowingEncoder();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void encode(Object object, Object valueListener) {
        // only a null value gets as far as the holder, and it still fails
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) valueListener;
            throw null;
        }
        throw new ClassCastException();
    }
}
