package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** Reads one item of a serialized vector; the one kind its callers use (28) reads a poll answer. */
public final class VectorItemParser implements Vector.TLDeserializer {

    public final byte kind;

    public VectorItemParser(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(InputSerializedData stream, int constructor, boolean exception) {
        return TLRPC.PollAnswer.TLdeserialize(stream, constructor, exception);
    }
}
