/*
 * Singleton Encoder; loading the class binds the Protobuf annotation with field tag 1 in
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DescriptorEncoder implements Encoder {
    public static final DescriptorEncoder INSTANCE = new DescriptorEncoder();

    static {
        ProtobufTagImpl fieldInfo = new ProtobufTagImpl(1);
        // Runs once at class initialization, before any caller can reach INSTANCE.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, fieldInfo));
    }

    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            final ValueHolder2 context = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }

}
