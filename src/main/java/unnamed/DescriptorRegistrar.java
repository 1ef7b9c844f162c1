/*
 * Registers a protobuf tag binding built from nested tags 3, 2 and 1 once, when the class is
 * loaded. Its encode method never encodes anything.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DescriptorRegistrar implements Encoder {
    public static final DescriptorRegistrar INSTANCE;

    static {
        DescriptorRegistrar descriptorRegistrar = new DescriptorRegistrar();
        // The registration runs in the static initializer, so it happens exactly once, the first
        // time the class is used.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
        INSTANCE = descriptorRegistrar;
    }

    @Override
    public final void encode(Object value, Object context) {
        // throw null raises a NullPointerException for null input, and any other value gets a
        // ClassCastException, so every call throws.
        if (value == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
