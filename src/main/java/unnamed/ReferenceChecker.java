/*
 * Encoder singleton; its class initializer registers nested Protobuf tag bindings 1 through 4 with
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ReferenceChecker implements Encoder {
    public static final ReferenceChecker INSTANCE;

    static {
        INSTANCE = new ReferenceChecker();
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void validate(Object value, Object context) {
        // validate never returns normally. A non-null value raises ClassCastException, and a null
        // value first casts context to ValueHolder2, then throws.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
