/*
 * Builds and parses two forum-topic requests in a fixed binary layout. serializeToStream writes
 * the constructor id and then every field in one set order. readParams reads the same fields back
 * in that order, after a caller has consumed the id and passed it to TLdeserialize. Optional
 * objects and strings sit behind a bool presence marker, and the id list is framed by a Vector id
 * and a count. Neither class parses its own reply: deserializeResponse passes the reply's id to
 * the shared TLClassStore, which chooses the type.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_forum {

    /**
     * Laid out as its id, closed, icon_emoji_id, limit, offset_date, offset_id, offset_topic, then
     * peer and q, the last two each behind a presence bool. The primitives are written
     * unconditionally, so any the caller leaves unset go out as zero or false.
     */
    public static class TL_messages_getForumTopics extends TLMethod {
        public static final int constructor = 0x057ee860;
        public boolean closed;
        public long icon_emoji_id;
        public int limit;
        public int offset_date;
        public int offset_id;
        public int offset_topic;
        public TLRPC.InputPeer peer;
        public String q;

        /**
         * Only this class's own id yields an instance, which readParams then fills. Any other id
         * goes to TLParseException.doThrowOrLog and, if that returns, null comes back with nothing
         * more read.
         */
        public static TL_messages_getForumTopics TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_getForumTopics result = null;
            switch (constructor) {
                case 0x057ee860:
                    result = new TL_forum.TL_messages_getForumTopics();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_messages_getForumTopics", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Must mirror serializeToStream field for field, because the stream holds no names: moving
         * limit after offset_date here would swap the two values without any error.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            closed = stream.readBool(exception);
            icon_emoji_id = stream.readInt64(exception);
            limit = stream.readInt32(exception);
            offset_date = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            offset_topic = stream.readInt32(exception);
            // A true marker is followed by the peer's own constructor id, which
            // InputPeer.TLdeserialize uses to pick the subtype; a false marker leaves peer null.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            q = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(closed);
            stream.writeInt64(icon_emoji_id);
            stream.writeInt32(limit);
            stream.writeInt32(offset_date);
            stream.writeInt32(offset_id);
            stream.writeInt32(offset_topic);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(q != null);
            if (q != null) stream.writeString(q);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    public static class TL_messages_getForumTopicsByID extends TLMethod {
        public static final int constructor = 0x4672bb5c;
        public TLRPC.InputPeer peer;
        /**
         * Starts empty, but readParams replaces it with a new list or with null. Null writes a
         * false marker, while an empty list writes true, the Vector id and 0.
         */
        public ArrayList<Integer> topics = new ArrayList<>();

        public static TL_messages_getForumTopicsByID TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_getForumTopicsByID result = null;
            switch (constructor) {
                case 0x4672bb5c:
                    result = new TL_forum.TL_messages_getForumTopicsByID();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_messages_getForumTopicsByID", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                // After a true marker the next int32 must be Vector.constructor; on a mismatch the
                // problem is reported and, if that returns, nothing more is read.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                topics = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    topics.add(stream.readInt32(exception));
                }
            } else {
                topics = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(topics != null);
            if (topics != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(topics.size());
                // Example: topics [3, 7] writes true, Vector.constructor, 2, 3 and 7. Each element
                // is unboxed, so a null entry throws NullPointerException.
                for (Integer v : topics) stream.writeInt32(v);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
