package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * Told apart by its kind: kind 1 is the protobuf encoder's map-entry encoder (a Map.Entry's key as
 * field 1, its value as field 2), kind 2 its fallback for a class with no encoder, which fails.
 */
public final class MapEntryEncoder implements Encoder {

    public final byte kind;

    public MapEntryEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                ValueHolder2 out = (ValueHolder2) context;
                out.add(ProtobufEncoder.KEY, entry.getKey());
                out.add(ProtobufEncoder.VALUE, entry.getValue());
                return;
            }
            case 2:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            default:
                // No caller shows a body for other kinds.
                return;
        }
    }
}
