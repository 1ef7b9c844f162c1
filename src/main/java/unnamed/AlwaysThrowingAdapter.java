/*
 * Encoder whose encode never returns normally: a null value ends in a NullPointerException from
 * throw null, and any other value raises ClassCastException. A static initializer hands protobuf
 * tag bindings to TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class AlwaysThrowingAdapter implements Encoder {
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    /**
     * Shared stateless instance, so callers need not construct their own.
     */
    public static final AlwaysThrowingAdapter INSTANCE = new AlwaysThrowingAdapter();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }
}
