/*
 * Carries a sender ID, a recipient ID, a user name and a payload in a TLObject wire format.
 */
package unnamed;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;

public final class MessageRequest extends TLObject {

    public String myUserName;
    public long fromId;
    public long toId;
    public MessagePayload payload;

    @Override
    public final void readParams(InputSerializedData stream, boolean exception) {
        // The read order must mirror serializeToStream: two int64 IDs, then the name, then the
        // payload.
        fromId = stream.readInt64(exception);
        toId = stream.readInt64(exception);
        myUserName = stream.readString(exception);

        payload = new MessagePayload();
        payload.readParams(stream, exception);
    }

    @Override
    public final void serializeToStream(OutputSerializedData stream) {
        stream.writeInt64(fromId);
        stream.writeInt64(toId);
        // A null name goes out as an empty string, so it reads back non-null. payload must be set
        // before this call.
        stream.writeString(myUserName != null ? myUserName : "");
        payload.serializeToStream(stream);
    }
}
