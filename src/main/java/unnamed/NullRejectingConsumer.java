/*
 * Shares one Encoder instance; loading the class registers the Protobuf type through
 * TypeRegistry2. encode never returns: it throws NullPointerException for a null source and
 * ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NullRejectingConsumer implements Encoder {
    public static final NullRejectingConsumer INSTANCE = new NullRejectingConsumer();

    static {
        // Registers Protobuf under tag 2 once, when this class is first loaded.
        Class<Protobuf> type = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(Object src, Object dest) {
        if (src == null) {
            ValueHolder2 context = (ValueHolder2) dest;
            throw null;
        }
        throw new ClassCastException();
    }
}
