/*
 * Singleton encoder whose class initialisation registers a three-tag Protobuf chain with
 * TypeRegistry2. INSTANCE is created before the static block runs, and both run once, when the
 * class is first initialised.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ThreeFieldEncoder implements Encoder {
    public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

    static {
        // Both locals refer to Protobuf.class and serve as the bind targets for tags 1 and 2.
        Class<Protobuf> cls = Protobuf.class;
        Class<Protobuf> cls2 = Protobuf.class;
        // Binds field tags 1 through 3 to Protobuf, built innermost-first, and then seals
        // it.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
