/*
 * Singleton encoder whose class load registers with TypeRegistry2 a chain of Protobuf annotation
 * bindings with tags 1, 2 and 3; its accept never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SchemaRegistryInit implements Encoder {
    public static final SchemaRegistryInit INSTANCE = new SchemaRegistryInit();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object value, Object obj2) {
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
