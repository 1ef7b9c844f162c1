package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ReflectionRegistrarA implements Encoder {
    /**
     * The instance is created before the static block runs, within the same class initialisation.
     */
    public static final ReflectionRegistrarA instance = new ReflectionRegistrarA();

    static {
        Class<Protobuf> cls = Protobuf.class;
        // The nested calls apply innermost first: tag 1, then 2, then 3, each paired with
        // Protobuf before register runs once.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object value, Object obj2) {
        // Every path throws: a null value after the context cast, anything else as a bad cast.
        if (value == null) {
            ValueHolder2 context = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
