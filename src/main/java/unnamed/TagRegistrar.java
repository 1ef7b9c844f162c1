/*
 * Holds one shared encoder instance. Loading the class registers a two-level descriptor, tag 1
 * nested inside tag 2, with each level bound to the Protobuf annotation type through
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TagRegistrar implements Encoder {
    public static final TagRegistrar INSTANCE;

    static {
        INSTANCE = new TagRegistrar();

        var messageConverter = TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1));
        var fieldConverter = TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, messageConverter));

        TypeRegistry2.register(fieldConverter);
    }

    @Override
    public final void encode(Object source, Object destination) {
        if (source == null) {
            ValueHolder2 holder = (ValueHolder2) destination;
            throw null;
        }
        throw new ClassCastException();
    }
}
