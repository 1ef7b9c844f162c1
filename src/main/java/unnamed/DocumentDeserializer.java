/*
 * Vector element reader for a TL_document. Kind 0 reads thumbnail items and any other kind reads
 * video thumbnail items, each through a static TL_document helper that receives the document along
 * with the stream, constructor id and strict flag.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class DocumentDeserializer implements Vector.TLDeserializer {
    public final byte kind;
    public final TLRPC.TL_document document;

    public DocumentDeserializer(TLRPC.TL_document document, byte kind) {
        this.kind = kind;
        this.document = document;
    }

    @Override
    public final TLObject deserialize(InputSerializedData stream, int constructorType, boolean strict) {
        byte kind = this.kind;
        TLRPC.TL_document document = this.document;
        switch (kind) {
            case 0:
                return TLRPC.TL_document.readThumbItem(document, stream, constructorType, strict);
            default:
                return TLRPC.TL_document.readVideoThumbItem(document, stream, constructorType, strict);
        }
    }
}
