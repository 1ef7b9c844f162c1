/*
 * Singleton Encoder whose class initializer registers a nested Protobuf tag chain and whose
 * validate never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class MessageSchemaRegistry implements Encoder {

    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

    static {
        // Built inside out, ProtobufTagImpl(1) wrapped by tags 2 to 5, each bound to
        // Protobuf.class; runs once, after INSTANCE exists since that field is declared first.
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
                                                                                        new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public void validate(final Object key, final Object value) {
        // A null key casts value, so a wrong type fails there, then hits throw null, which Java
        // raises as NullPointerException; any other key throws ClassCastException.
        if (key == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
