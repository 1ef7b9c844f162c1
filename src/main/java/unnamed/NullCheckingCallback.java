/*
 * Encoder singleton. Its static block passes nested Protobuf tag bindings for 1, 2 and 3 to
 * TypeRegistry2.register. accept never returns normally: it throws NullPointerException for a null
 * value and ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NullCheckingCallback implements Encoder {
    public static final NullCheckingCallback INSTANCE = new NullCheckingCallback();

    static {
        Class<Protobuf> cls = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
