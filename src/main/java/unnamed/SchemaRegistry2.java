/*
 * Encoder singleton whose class initializer registers a chain of Protobuf annotation bindings,
 * tagged 1 through 6, with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SchemaRegistry2 implements Encoder {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    static {
        Class<Protobuf> cls = Protobuf.class;
        Class<Protobuf> cls2 = Protobuf.class;
        Class<Protobuf> cls3 = Protobuf.class;
        Class<Protobuf> cls4 = Protobuf.class;
        Class<Protobuf> cls5 = Protobuf.class;
        // The nesting is evaluated from the inside out. ProtobufTagImpl(1) is bound first, then
        // tags 2 through 6 each wrap the previous binding, and only the outer result with tag 6 is
        // passed to register.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(6,
                TypeRegistry2.bind(cls5, TypeRegistry2.withTag(5, TypeRegistry2.bind(cls4, TypeRegistry2.withTag(4, TypeRegistry2.bind(cls3, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))))))))));
    }

    @Override
    public final void writeFields(Object value, Object context) {
        if (value == null) {
            ValueHolder2 target = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
