/*
 * On class load, registers a chain of five TypeRegistry2 bindings for the Protobuf annotation,
 * with tags 2 to 5 wrapped outward around ProtobufTagImpl(1). The shared INSTANCE acts as an
 * Encoder whose writeFields never returns normally: any non-null value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassCastHandler2 implements Encoder {
    public static final ClassCastHandler2 INSTANCE = new ClassCastHandler2();

    static {
        final Class<Protobuf> clazz = Protobuf.class;
        final Class<Protobuf> clazz2 = Protobuf.class;
        final Class<Protobuf> clazz3 = Protobuf.class;
        final Class<Protobuf> clazz4 = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(clazz4, TypeRegistry2.withTag(4, TypeRegistry2.bind(clazz3, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz2, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void writeFields(final Object value, final Object target) {
        if (value == null) {
            final ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
