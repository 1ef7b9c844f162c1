/*
 * Encoder singleton whose class loading registers, through TypeRegistry2, Protobuf bindings nested
 * seven deep. Its encode never returns normally: a null value casts state to ValueHolder2 and then
 * throws, and any other value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class BzgSevenLevelSpec implements Encoder {

    public static final BzgSevenLevelSpec INSTANCE = new BzgSevenLevelSpec();

    @Override
    public void encode(Object value, Object state) {

        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) state;

            // throw null raises a NullPointerException, but the cast above runs first, so a state
            // that is not a ValueHolder2 fails with ClassCastException instead.
            throw null;
        }

        throw new ClassCastException();
    }

    static {
        // Runs once at class load. It registers Protobuf entries nested seven deep, with tag 1
        // innermost and prefixes 2 through 7 outward.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(7, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(6, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class,
                new ProtobufTagImpl(1)))))))))))))));
    }
}
