/*
 * Encoder singleton whose static initializer registers a Protobuf binding made by nesting tag
 * objects for tags 1, 2, 3 and 4.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistration implements Encoder {

    public static final ClassRegistration instance = new ClassRegistration();

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The innermost binding carries tag 1, and each withTag call wraps the previous binding,
        // giving tags 2, 3 and then 4.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }
}
