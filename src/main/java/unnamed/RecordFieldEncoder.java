/*
 * Provides a singleton Encoder that registers Protobuf tag bindings on class initialization; its
 * accept throws NullPointerException for a null object and ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class RecordFieldEncoder implements Encoder {
    /**
     * Any first access to INSTANCE initializes the class, which also runs the registration block
     * below.
     */
    public static final RecordFieldEncoder INSTANCE = new RecordFieldEncoder();

    static {
        // Registration runs once, when the class is first initialized, nesting tags 2 and 3 around
        // ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if(object == null) {
            ValueHolder2 holder = (ValueHolder2)object2;
            throw null;
        }

        throw new ClassCastException();
    }
}
