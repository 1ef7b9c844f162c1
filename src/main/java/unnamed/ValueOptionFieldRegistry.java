/*
 * Registers nested protobuf tag bindings for tags 1 to 3 once at class load; accept does not
 * encode anything.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueOptionFieldRegistry implements Encoder {

    public static final ValueOptionFieldRegistry INSTANCE = new ValueOptionFieldRegistry();

    static {
        // This runs after INSTANCE is created, since static initializers go in textual order; tag
        // 1 is the innermost binding, with tags 2 and 3 bound around it.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
                TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    // Never completes normally: a null value throws a NullPointerException, any other value a ClassCastException
    @Override
    public final void accept(Object value, Object action) {
        if (value == null) {
            ValueHolder2 processor = (ValueHolder2) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
