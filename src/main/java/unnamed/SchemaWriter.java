/*
 * A single shared Encoder instance. Its static initializer builds nested TypeRegistry2 bindings on
 * the Protobuf annotation type and registers the result once.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Class loading registers Protobuf entries for indices 1–3.
 */
public final class SchemaWriter
implements Encoder {
    public static final SchemaWriter INSTANCE;

    static {
        INSTANCE = new SchemaWriter();
        // The nesting is built inside out: the tag-1 binding is wrapped by tag 2 and then tag 3,
        // and only the outermost result is registered.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)target;
            throw null;
        }
        throw new ClassCastException();
    }
}
