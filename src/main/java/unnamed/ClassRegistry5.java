/*
 * Holds one shared encoder instance. Once, at class load, it registers a nested chain built from
 * ProtobufTagImpl(1), wrapped by five bind and withTag pairs with tags 2 through 6.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistry5 implements Encoder {
    public static final ClassRegistry5 INSTANCE = new ClassRegistry5();

    static {
        // The innermost value carries tag 1, and each outer withTag adds the next tag, so tag 6
        // ends up outermost.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void accept(Object protoMessage, Object stringHolder) {
        if (protoMessage == null) {
            final ValueHolder2 valueHolder2 = (ValueHolder2) stringHolder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

}
