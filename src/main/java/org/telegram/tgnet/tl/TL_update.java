/*
 * Defines update types for the TL binary format, some as TLRPC.Update subclasses and the rest as
 * plain TLObject subclasses. Each class's static TLdeserialize accepts only its own constructor
 * id, builds an instance and lets readParams consume the fields. serializeToStream writes the id
 * and then the same fields in the same order, so the two methods of a class must always change
 * together. Optional strings and nested objects are framed by a bool presence flag, and nested
 * objects are decoded by reading their constructor id and passing it to the nested type's
 * TLdeserialize. TL_updateGroupCallParticipants also frames its participant list as a vector
 * header, a count and the elements.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_update {

    /**
     * Fixed-size body with one int64 after the id, 12 bytes in all, and no optional parts.
     */
    public static class TL_updateChannel extends TLRPC.Update {
        public static final int constructor = 0xf7122a46;
        public long channel_id;

        /**
         * As in every TLdeserialize here, an id other than the case label is passed to
         * TLParseException.doThrowOrLog with the exception flag, and null is returned before any
         * field is read.
         */
        public static TL_updateChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateChannel result = null;
            switch (constructor) {
                case 0xf7122a46:
                    result = new TL_update.TL_updateChannel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateChannel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
        }
    }

    /**
     * The body is a single int32, so the encoding is 8 bytes: the constructor id and then id.
     */
    public static class TL_updateDialogFilter extends TLRPC.Update {
        public static final int constructor = 0xec082e1d;
        public int id;

        public static TL_updateDialogFilter TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateDialogFilter result = null;
            switch (constructor) {
                case 0xec082e1d:
                    result = new TL_update.TL_updateDialogFilter();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateDialogFilter", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
        }
    }

    /**
     * Extends TLObject rather than TLRPC.Update, so a variable or parameter typed as TLRPC.Update
     * cannot hold it.
     */
    public static class TL_updateGroupCall extends TLObject {
        public static final int constructor = 0x6ae572d8;
        public TLRPC.GroupCall call;

        public static TL_updateGroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateGroupCall result = null;
            switch (constructor) {
                case 0x6ae572d8:
                    result = new TL_update.TL_updateGroupCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateGroupCall", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // On a true flag, the next int32 is taken as the GroupCall constructor id and
            // GroupCall.TLdeserialize picks the subtype from it. A false flag leaves call null and
            // reads nothing more.
            call = stream.readBool(exception) ? TLRPC.GroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            // The flag is written whether or not call is set, which keeps the byte layout aligned
            // with readParams.
            if (call != null) call.serializeToStream(stream);
        }
    }

    public static class TL_updateGroupCallConnection extends TLObject {
        public static final int constructor = 0x10cf6cf6;
        public TLRPC.TL_dataJSON params;

        public static TL_updateGroupCallConnection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateGroupCallConnection result = null;
            switch (constructor) {
                case 0x10cf6cf6:
                    result = new TL_update.TL_updateGroupCallConnection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateGroupCallConnection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Same presence-flag framing as call in TL_updateGroupCall, with a TL_dataJSON payload
            // read by its own constructor id.
            params = stream.readBool(exception) ? TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(params != null);
            if (params != null) params.serializeToStream(stream);
        }
    }

    /**
     * No fields. serializeToStream writes only the id and readParams consumes nothing, so the
     * 4-byte id is the whole message.
     */
    public static class TL_updateGroupCallMessage extends TLObject {
        public static final int constructor = 0x1369b7c3;

        public static TL_updateGroupCallMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateGroupCallMessage result = null;
            switch (constructor) {
                case 0x1369b7c3:
                    result = new TL_update.TL_updateGroupCallMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateGroupCallMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_updateGroupCallParticipants extends TLObject {
        public static final int constructor = 0x8d20ce45;
        public TLRPC.InputGroupCall call;
        /**
         * Starts as an empty list, but readParams replaces it with a new list when the flag is
         * true, or with null when it is false. When writing, null gives a false flag, while an
         * empty list gives a true flag, the vector header and a zero count.
         */
        public ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();
        public int version;

        public static TL_updateGroupCallParticipants TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateGroupCallParticipants result = null;
            switch (constructor) {
                case 0x8d20ce45:
                    result = new TL_update.TL_updateGroupCallParticipants();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateGroupCallParticipants", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Read before the list because serializeToStream writes call first.
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The list is framed as a flag, Vector.constructor, an int32 count, then that many
            // elements each led by its own constructor id. For example, two participants read as
            // true, Vector.constructor, 2, then id and body of the first, then id and body of the
            // second.
            if (stream.readBool(exception)) {
                // A header other than Vector.constructor is reported through doThrowOrLog with id
                // 0, and reading stops. version is then not read, and participants keeps the list
                // it held before this call.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A fresh list drops any participants held before this read instead of appending
                // to them.
                participants = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.ChannelParticipant v = TLRPC.ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element ends reading at once. Elements already added stay in the
                    // list, and version is left unread.
                    if (v == null) return;
                    participants.add(v);
                }
            } else {
                participants = null;
            }
            // version follows the list on the wire, so it is reached only when the list was absent
            // or read in full.
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
            stream.writeBool(participants != null);
            if (participants != null) {
                // The header and size go before the elements so readParams knows how many to read.
                // The count is participants.size() at the moment of writing.
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(participants.size());
                for (TLRPC.ChannelParticipant v : participants) v.serializeToStream(stream);
            }
            // Written last to match readParams, which reads version after the list.
            stream.writeInt32(version);
        }
    }

    /**
     * Carries no body, so the id alone is its encoding.
     */
    public static class TL_updateMessageID extends TLRPC.Update {
        public static final int constructor = 0x570d8349;

        public static TL_updateMessageID TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateMessageID result = null;
            switch (constructor) {
                case 0x570d8349:
                    result = new TL_update.TL_updateMessageID();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateMessageID", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_updateMessageReactions extends TLRPC.Update {
        public static final int constructor = 0xf9fceafd;
        /**
         * Read and written as a plain bool value, not as a presence flag for a following field.
         */
        public boolean updateUnreadState;

        public static TL_updateMessageReactions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateMessageReactions result = null;
            switch (constructor) {
                case 0xf9fceafd:
                    result = new TL_update.TL_updateMessageReactions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateMessageReactions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Always consumes one bool after the id, so the body size is fixed.
            updateUnreadState = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(updateUnreadState);
        }
    }

    /**
     * The fields mix required and optional values.
     */
    public static class TL_updateNewAuthorization extends TLObject {
        public static final int constructor = 0xa99cc290;
        public int date;
        public String device;
        public long hash;
        public String location;

        public static TL_updateNewAuthorization TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateNewAuthorization result = null;
            switch (constructor) {
                case 0xa99cc290:
                    result = new TL_update.TL_updateNewAuthorization();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateNewAuthorization", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Order must match serializeToStream: date (int32), device (flag plus string), hash
            // (int64), location (flag plus string). For example, with device null and location
            // set, the body is date, false, hash, true, location.
            date = stream.readInt32(exception);
            device = stream.readBool(exception) ? stream.readString(exception) : null;
            hash = stream.readInt64(exception);
            location = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeBool(device != null);
            if (device != null) stream.writeString(device);
            stream.writeInt64(hash);
            stream.writeBool(location != null);
            if (location != null) stream.writeString(location);
        }
    }

    /**
     * Same idea as TL_updateNewAuthorization, but with bot_id first and no hash: an int64, an
     * int32, then two flag-framed strings.
     */
    public static class TL_updateNewBotConnection extends TLObject {
        public static final int constructor = 0x2337aa20;
        public long bot_id;
        public int date;
        public String device;
        public String location;

        public static TL_updateNewBotConnection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateNewBotConnection result = null;
            switch (constructor) {
                case 0x2337aa20:
                    result = new TL_update.TL_updateNewBotConnection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateNewBotConnection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot_id = stream.readInt64(exception);
            date = stream.readInt32(exception);
            device = stream.readBool(exception) ? stream.readString(exception) : null;
            // device and location are framed separately, so either may be null without shifting
            // the other.
            location = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(bot_id);
            stream.writeInt32(date);
            stream.writeBool(device != null);
            if (device != null) stream.writeString(device);
            stream.writeBool(location != null);
            if (location != null) stream.writeString(location);
        }
    }

    public static class TL_updateNewChannelMessage extends TLRPC.Update {
        public static final int constructor = 0xbe3949fa;
        public TLRPC.Message message;
        public int pts;
        public int pts_count;

        public static TL_updateNewChannelMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateNewChannelMessage result = null;
            switch (constructor) {
                case 0xbe3949fa:
                    result = new TL_update.TL_updateNewChannelMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateNewChannelMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // message is flag-framed, and its subtype is chosen by the nested id.
            message = stream.readBool(exception) ? TLRPC.Message.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // pts and pts_count are plain int32 values, read even when message is null, since
            // serializeToStream always writes both.
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(message != null);
            if (message != null) message.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    /**
     * The body is one int32, qts.
     */
    public static class TL_updateNewEncryptedMessage extends TLRPC.Update {
        public static final int constructor = 0x800c4c54;
        public int qts;

        public static TL_updateNewEncryptedMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateNewEncryptedMessage result = null;
            switch (constructor) {
                case 0x800c4c54:
                    result = new TL_update.TL_updateNewEncryptedMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateNewEncryptedMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            qts = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(qts);
        }
    }

    /**
     * Like TL_updateNewChannelMessage without the two int32 values after the message: only the
     * flag-framed message follows the id.
     */
    public static class TL_updateNewMessage extends TLRPC.Update {
        public static final int constructor = 0x84d8fe35;
        public TLRPC.Message message;

        public static TL_updateNewMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateNewMessage result = null;
            switch (constructor) {
                case 0x84d8fe35:
                    result = new TL_update.TL_updateNewMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateNewMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            message = stream.readBool(exception) ? TLRPC.Message.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(message != null);
            if (message != null) message.serializeToStream(stream);
        }
    }

    public static class TL_updatePeerBlocked extends TLObject {
        public static final int constructor = 0x12286eca;
        public boolean blocked;
        public boolean blocked_my_stories_from;
        public TLRPC.Peer peer_id;

        public static TL_updatePeerBlocked TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updatePeerBlocked result = null;
            switch (constructor) {
                case 0x12286eca:
                    result = new TL_update.TL_updatePeerBlocked();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updatePeerBlocked", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The first two bools are plain values, and only the third bool is a presence flag,
            // for peer_id. All three are encoded the same way, so reordering these reads would
            // silently misassign them.
            blocked = stream.readBool(exception);
            blocked_my_stories_from = stream.readBool(exception);
            peer_id = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(blocked);
            stream.writeBool(blocked_my_stories_from);
            stream.writeBool(peer_id != null);
            // peer_id's own serializeToStream must write its constructor id first, because
            // readParams reads that id before calling Peer.TLdeserialize.
            if (peer_id != null) peer_id.serializeToStream(stream);
        }
    }

    public static class TL_updateReadFeed extends TLObject {
        public static final int constructor = 0x28a7c80f;
        public int filter_id;
        public TL_feed.FeedPosition max_position;

        public static TL_updateReadFeed TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateReadFeed result = null;
            switch (constructor) {
                case 0x28a7c80f:
                    result = new TL_update.TL_updateReadFeed();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateReadFeed", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // filter_id is a required int32 ahead of the optional position.
            filter_id = stream.readInt32(exception);
            // The nested id picks the FeedPosition subtype through
            // TL_feed.FeedPosition.TLdeserialize.
            max_position = stream.readBool(exception) ? TL_feed.FeedPosition.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(filter_id);
            stream.writeBool(max_position != null);
            if (max_position != null) max_position.serializeToStream(stream);
        }
    }

    public static class TL_updateStarGiftAuctionState extends TLObject {
        public static final int constructor = 0xc5277bfd;
        public long gift_id;
        public TL_stars.StarGiftAuctionState state;

        public static TL_updateStarGiftAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateStarGiftAuctionState result = null;
            switch (constructor) {
                case 0xc5277bfd:
                    result = new TL_update.TL_updateStarGiftAuctionState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateStarGiftAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // gift_id is required and always occupies 8 bytes before the flag.
            gift_id = stream.readInt64(exception);
            // The state subtype comes from the nested id through
            // TL_stars.StarGiftAuctionState.TLdeserialize.
            state = stream.readBool(exception) ? TL_stars.StarGiftAuctionState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
            stream.writeBool(state != null);
            if (state != null) state.serializeToStream(stream);
        }
    }

    public static class TL_updateStarGiftAuctionUserState extends TLObject {
        public static final int constructor = 0x924c57cf;
        public long gift_id;
        public TL_stars.TL_StarGiftAuctionUserState user_state;

        public static TL_updateStarGiftAuctionUserState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateStarGiftAuctionUserState result = null;
            switch (constructor) {
                case 0x924c57cf:
                    result = new TL_update.TL_updateStarGiftAuctionUserState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateStarGiftAuctionUserState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
            // Read through the concrete TL_StarGiftAuctionUserState.TLdeserialize, but the nested
            // constructor id is still read from the stream first and checked by that method.
            user_state = stream.readBool(exception) ? TL_stars.TL_StarGiftAuctionUserState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
            stream.writeBool(user_state != null);
            if (user_state != null) user_state.serializeToStream(stream);
        }
    }

    public static class TL_updateStarsRevenueStatus extends TLObject {
        public static final int constructor = 0xa4a3b03e;
        public TLRPC.Peer peer;
        public TLRPC.TL_starsRevenueStatus status;

        public static TL_updateStarsRevenueStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updateStarsRevenueStatus result = null;
            switch (constructor) {
                case 0xa4a3b03e:
                    result = new TL_update.TL_updateStarsRevenueStatus();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_updateStarsRevenueStatus", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Two independent flag-framed objects: each can be null without affecting the other,
            // and peer always precedes status.
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            status = stream.readBool(exception) ? TLRPC.TL_starsRevenueStatus.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // Each object gets its own flag, so a null peer still leaves room for a present
            // status. For example, a null peer and a set status write false, true, then the
            // status.
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(status != null);
            if (status != null) status.serializeToStream(stream);
        }
    }
}
