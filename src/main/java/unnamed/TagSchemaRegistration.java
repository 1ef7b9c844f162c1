/*
 * Registers a three-level chain of Protobuf tag bindings with TypeRegistry2 once, when the class
 * loads.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TagSchemaRegistration implements Encoder {
    public static final TagSchemaRegistration INSTANCE = new TagSchemaRegistration();

    static {
        // Nested from the inside out: tag 1 is bound first, then wrapped with tag 2 and bound,
        // then wrapped with tag 3 and bound, and the outermost binding is registered.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        Protobuf.class,
                        TypeRegistry2.withTag(
                                3,
                                TypeRegistry2.bind(
                                        Protobuf.class,
                                        TypeRegistry2.withTag(
                                                2,
                                                TypeRegistry2.bind(
                                                        Protobuf.class,
                                                        new ProtobufTagImpl(1)
                                                )))))
        );
    }

    @Override
    public final void encode(Object object, Object writer) {
        if (object == null) {
            ValueHolder2 encoding = (ValueHolder2) writer;

            throw null;
        } throw new ClassCastException();
    }

}
