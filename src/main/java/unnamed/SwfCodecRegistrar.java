package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SwfCodecRegistrar implements Encoder {
    public static final SwfCodecRegistrar INSTANCE;
    
    static {
        INSTANCE = new SwfCodecRegistrar();
        
        // Builds the Protobuf encoder by alternating class binding with tags 0x02 and 0x03, and
        // registers it once at class load.
        Class<Protobuf> cls = Protobuf.class;
        ProtobufTagImpl mapper = new ProtobufTagImpl(1);
        TypeRegistry2 encoder = TypeRegistry2.bind(cls, mapper);
        encoder = TypeRegistry2.withTag(0x02, encoder);
        encoder = TypeRegistry2.bind(cls, encoder);
        encoder = TypeRegistry2.withTag(0x03, encoder);
        encoder = TypeRegistry2.bind(cls, encoder);
        TypeRegistry2.register(encoder);
    }
    
    @Override
    public final void handleValue(Object value, Object contextObj) {
        if (value == null) {
            ValueHolder2 ctx = (ValueHolder2) contextObj;
            throw null;
        }
        throw new ClassCastException();
    }
}
