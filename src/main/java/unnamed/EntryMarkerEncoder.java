package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class EntryMarkerEncoder implements Encoder {
    public static final EntryMarkerEncoder instance = new EntryMarkerEncoder();
    static {
        // Runs when the class loads and registers a single Protobuf descriptor for
        // ProtobufTagImpl(1).
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }

    @Override
    public void encode(Object e, Object e0) {
        if (e == null) {
            ValueHolder2 holder = (ValueHolder2) e0;
            throw null;
        }
        // Any non-null first argument ends here with ClassCastException.
        throw new ClassCastException();
    }
}
