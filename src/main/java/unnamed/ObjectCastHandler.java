/*
 * Encoder singleton whose writeFields never returns normally and throws a ClassCastException when
 * target is non-null. Its static block creates INSTANCE and registers, through TypeRegistry2, a
 * chain of Protobuf bindings tagged 1 to 5.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ObjectCastHandler implements Encoder {

    @Override
    public final void writeFields(Object target, Object value) {
        if(target == null) {
            ValueHolder2 context = (ValueHolder2) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    public final static ObjectCastHandler INSTANCE;

    static {
        INSTANCE = new ObjectCastHandler();
        // Built from the inside out: ProtobufTagImpl(1) is bound to Protobuf.class, then each
        // level wraps the previous one with withTag 2, 3, 4 and 5 and binds it again. register
        // receives the outermost result.
        TypeRegistry2.register(
            TypeRegistry2.bind(Protobuf.class, 
                TypeRegistry2.withTag(5, 
                    TypeRegistry2.bind(Protobuf.class, 
                        TypeRegistry2.withTag(4, 
                            TypeRegistry2.bind(Protobuf.class, 
                                TypeRegistry2.withTag(3, 
                                    TypeRegistry2.bind(Protobuf.class, 
                                        TypeRegistry2.withTag(2, 
                                            TypeRegistry2.bind(Protobuf.class, 
                                                new ProtobufTagImpl(1)
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        );
    }
}
