/*
 * Authorization import request that writes its constructor id, a zero int, the dc id, the token
 * and the secret, and parses the reply as an auth_Authorization.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ImportAuthorization extends TLObject
{
    public short dcId;
    public String token;
    public String secret;

    @Override
    public final TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
        return TLRPC.auth_Authorization.TLdeserialize(stream, constructor, exception);
    }

    @Override
    public final void serializeToStream(OutputSerializedData stream) {
        stream.writeInt32(1738800940);
        stream.writeInt32(0);
        // dcId is a short, widened to a 32-bit int on the wire.
        stream.writeInt32(dcId);
        stream.writeString(token);
        stream.writeString(secret);
    }
}
