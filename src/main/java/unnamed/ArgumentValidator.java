/*
 * A singleton Encoder that registers a Protobuf tag chain once when the class loads. Its verify
 * method never returns normally: it throws NullPointerException for a null value and
 * ClassCastException for any other value.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArgumentValidator implements Encoder {
    public static final ArgumentValidator INSTANCE = new ArgumentValidator();

    static {
        // Registers Protobuf with nested tags 3, 2 and 1 once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void verify(Object value, Object target) {
        if (value == null) {
            // The cast runs before the throw. A target that is not a ValueHolder2 therefore fails
            // with ClassCastException, not with the NullPointerException from throw null.
            ValueHolder2 context = (ValueHolder2) target;
            throw null;
        }

        throw new ClassCastException();
    }
}
