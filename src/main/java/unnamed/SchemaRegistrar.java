/*
 * Singleton Encoder. Its class initialisation registers a nested Protobuf tag binding, and its
 * accept never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SchemaRegistrar implements Encoder {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        // Registers five nested Protobuf fields tagged 5 down to 2, with tag 1
        // innermost.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class,
                                                new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void accept(final Object object, final Object object2) {
        // A null object ends with throw null, a NullPointerException, after object2 is cast to
        // ValueHolder2. Any other object gets a ClassCastException.
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
