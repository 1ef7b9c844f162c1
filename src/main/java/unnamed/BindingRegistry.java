package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class BindingRegistry implements Encoder {
    public static final BindingRegistry INSTANCE;

    static {
        INSTANCE = new BindingRegistry();
        Class<Protobuf> cls = Protobuf.class;
        // Protobuf gets a three-layer registration: ProtobufTagImpl(1) innermost, wrapped at level 2,
        // then level 3, all registered once when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(3,
                TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))));
    }

    public BindingRegistry() {}

    @Override
    public final void bind(Object target, Object valueHolder) {
        if (target == null) {
            ValueHolder2 vh = (ValueHolder2) valueHolder;
            throw null;
        }
        throw new ClassCastException();
    }
}
