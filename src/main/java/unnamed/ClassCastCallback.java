/*
 * Singleton Encoder whose onResult never returns normally and throws ClassCastException for any
 * non-null value. Loading the class registers, through TypeRegistry2, a Protobuf binding with tag
 * 2 that wraps one built from ProtobufTagImpl(1).
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassCastCallback implements Encoder {

    public static final ClassCastCallback INSTANCE = new ClassCastCallback();

    @Override
    public final void onResult(Object value, Object target) {
        if (value == null) {
            ValueHolder2 callback = (ValueHolder2) target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }
}
