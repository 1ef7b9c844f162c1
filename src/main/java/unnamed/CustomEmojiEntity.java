/*
 * Custom emoji message entity that also carries a mode byte and optional text through
 * serialization, written after the base entity's fields.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLRPC;

public final class CustomEmojiEntity extends TLRPC.TL_messageEntityCustomEmoji {
    public String text;
    public StoryOverlayItem sourceInfo;
    public byte mode;

    @Override
    public final void readParams(InputSerializedData stream, boolean exception) {
        super.readParams(stream, exception);
        // Reads must mirror serializeToStream exactly: first the mode byte, then a presence flag,
        // then the text only when the flag is set.
        mode = stream.readByte(exception);
        if (stream.readBool(exception)) {
            this.text = stream.readString(exception);
        }
        if (TextUtils.isEmpty(this.text)) {
            this.text = null;
        }
    }

    @Override
    public final void serializeToStream(OutputSerializedData stream) {
        super.serializeToStream(stream);
        stream.writeByte(mode);
        // Empty text is written as absent, so after a round trip it comes back as null.
        stream.writeBool(!TextUtils.isEmpty(this.text));
        if (!TextUtils.isEmpty(this.text)) {
            stream.writeString(this.text);
        }
    }
}
