/*
 * Encoder kept as a single shared INSTANCE. Loading the class also builds a Protobuf binding
 * through TypeRegistry2, wrapping a ProtobufTagImpl of 1 in a tag of 2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ObjectValueWriter implements Encoder {

    public static final ObjectValueWriter INSTANCE = new ObjectValueWriter();

    @Override
    public final void writeValue(Object input, Object context) {

        if (input == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The static block registers Protobuf with TypeRegistry2 once, when this class is first
        // loaded.
        Class<Protobuf> clazz = Protobuf.class;
        // The inner bind pairs Protobuf with ProtobufTagImpl(1). withTag(2, ...) wraps that
        // result, and the outer bind attaches it again to Protobuf before registration.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))));
    }

}
