/*
 * Encoder singleton whose accept never returns normally: a null value raises NullPointerException
 * and anything else raises ClassCastException. Its static block registers Protobuf tag bindings
 * with TypeRegistry2 when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThrowingAdapter2 implements Encoder {
    public static final ThrowingAdapter2 INSTANCE = new ThrowingAdapter2();

    @Override
    public final void accept(Object value, Object ctx) {
        if (value == null) {
            final ValueHolder2 context = (ValueHolder2) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }
}
