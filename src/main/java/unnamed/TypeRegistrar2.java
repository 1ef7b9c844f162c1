/*
 * Singleton Encoder whose class initializer registers a chain of Protobuf tag bindings numbered 1
 * to 4 with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeRegistrar2 implements Encoder {
    public static final TypeRegistrar2 INSTANCE = new TypeRegistrar2();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void register(Object value, Object context) {
        // register never returns. A null value casts context to ValueHolder2 and then throws
        // NullPointerException; any other value throws ClassCastException.
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
