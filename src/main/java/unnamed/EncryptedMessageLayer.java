/*
 * TL object carrying a sequence number, a decrypted message layer, an optional encrypted file and
 * a last-part flag, read and written in one shared field order.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class EncryptedMessageLayer extends TLObject {

    public int seqNo;
    public TLRPC.TL_decryptedMessageLayer layer;
    public TLRPC.EncryptedFile file;
    public boolean isLast;
    public byte marker;

    @Override
    public final void readParams(InputSerializedData stream, boolean exception) {

        // Reading starts after the constructor id and discards the 64-bit value that
        // serializeToStream writes as 0, keeping both sides aligned.
        stream.readInt64(exception);
        seqNo = stream.readInt32(exception); layer = TLRPC.TL_decryptedMessageLayer.TLdeserialize(stream, stream.readInt32(exception), exception);

        // A boolean prefix says whether a file follows; the writer sets it from file != null.
        if (stream.readBool(exception)) {
            file = TLRPC.EncryptedFile.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        isLast = stream.readBool(exception);
    }

    @Override
    public final void serializeToStream(OutputSerializedData stream) {
        stream.writeInt32(1431655929);
        stream.writeInt64(0L);
        stream.writeInt32(seqNo);
        layer.serializeToStream(stream);
        stream.writeBool(file != null);

        if (file != null) {
            file.serializeToStream(stream);
        }

        stream.writeBool(isLast);
    }
}
