/*
 * Encoder whose encode always ends in an exception. A null value leads to a NullPointerException
 * from throw null, and any other value to a ClassCastException. Loading the class creates the
 * shared instance and registers Protobuf tag bindings 1, 2 and 3 with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoderStub implements Encoder {
    public static final ProtoEncoderStub INSTANCE;
    public ProtoEncoderStub() {
    }
    @Override
    public final void encode(Object value, Object context) {
        if( value == null) {
            ValueHolder2 valueholder2 = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        INSTANCE = new ProtoEncoderStub();
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class,new ProtobufTagImpl(1)))))));
    }
}
