/*
 * Encoder whose class loading registers Protobuf tag bindings with TypeRegistry2 and whose accept
 * never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class FieldTagEncoder implements Encoder {
    public static final FieldTagEncoder INSTANCE = new FieldTagEncoder();

    static {
        // Registers Protobuf under tags 1 through 5, built from the innermost call outward.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))))));
    }

    /**
     * Always throws: throw null raises NullPointerException for a null value, and any non-null
     * value gets ClassCastException; context is only cast.
     */
    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueOption = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
