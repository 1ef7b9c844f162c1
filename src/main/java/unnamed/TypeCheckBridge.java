/*
 * Holds one shared Encoder instance, created in the class initializer. The same initializer also
 * registers a Protobuf binding with TypeRegistry2, built by nesting tags 5, 4, 3 and 2 around tag
 * 1. Because it runs in the static block, that registration happens once, when the class is first
 * initialized.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeCheckBridge implements Encoder {
    public static final TypeCheckBridge instance;

    static {
        instance = new TypeCheckBridge();

        // Registers a Protobuf path nested through field indices 5, 4, 3, 2, then field 1.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class,
                                                new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public void accept(Object object, Object object2) {
        if (object == null) {
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
