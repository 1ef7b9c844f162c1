/*
 * Defines the wire format for several payment request and result types. Each type's
 * serializeToStream writes its 32-bit constructor id and then its fields. Its static TLdeserialize
 * takes an id the caller has already read, picks the class for it, and has readParams read the
 * fields in the same order. Every nullable field is framed by a boolean presence flag, and a
 * nested object's own constructor id follows that flag. Request classes extend TLMethod and pass
 * response decoding to the shared TLClassStore by constructor id. An unknown id goes to
 * TLParseException.doThrowOrLog, and the factory returns null if that call returns.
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
public class TL_payments {

    /**
     * Wire order of the body is bot_id (64-bit), commission_permille, date, revoked, then a
     * presence flag and url; readParams and serializeToStream must keep this exact order.
     */
    public static class connectedBotStarRef extends TLObject {
        public static final int constructor = 0xb5f28950;
        public long bot_id;
        /**
         * Kept and sent as the raw integer read from the stream; this class does no scaling or
         * range checking.
         */
        public int commission_permille;
        public int date;
        public boolean revoked;
        public String url;

        /**
         * Only 0xb5f28950 is accepted, and the caller must already have read that id from the
         * stream. Any other id, for example 0x43c8fc4a, goes to doThrowOrLog, and null is returned
         * if that call returns without throwing.
         */
        public static connectedBotStarRef TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            connectedBotStarRef result = null;
            switch (constructor) {
                case 0xb5f28950:
                    result = new TL_payments.connectedBotStarRef();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "connectedBotStarRef", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bot_id = stream.readInt64(exception);
            commission_permille = stream.readInt32(exception);
            date = stream.readInt32(exception);
            revoked = stream.readBool(exception);
            // The flag is read first, so a false flag leaves url null and reads no string bytes;
            // this keeps the following data aligned.
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // The id is written here but readParams never reads it, because TLdeserialize consumes
            // it to choose the class.
            stream.writeInt32(constructor);
            stream.writeInt64(bot_id);
            stream.writeInt32(commission_permille);
            stream.writeInt32(date);
            stream.writeBool(revoked);
            // Only null counts as absent, so an empty string is written with a true flag followed
            // by the string itself.
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * A request with two optional nested arguments, bot and peer, each written as a presence flag
     * followed by the full nested object.
     */
    public static class getConnectedStarRefBot extends TLMethod {
        public static final int constructor = 0x43c8fc4a;
        public TLRPC.InputUser bot;
        public TLRPC.InputPeer peer;

        public static getConnectedStarRefBot TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getConnectedStarRefBot result = null;
            switch (constructor) {
                case 0x43c8fc4a:
                    result = new TL_payments.getConnectedStarRefBot();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getConnectedStarRefBot", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Java evaluates arguments left to right, so after the flag the nested constructor id
            // is read by readInt32 before InputUser.TLdeserialize reads the object body.
            bot = stream.readBool(exception) ? TLRPC.InputUser.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bot != null);
            // The nested serializeToStream writes its own constructor id, which is the value
            // readParams reads back before calling InputUser.TLdeserialize.
            if (bot != null) bot.serializeToStream(stream);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The response type is not fixed here: the class store chooses the class from the id.
            // The caller gets a plain TLObject and must cast it.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    public static class getConnectedStarRefBots extends TLMethod {
        public static final int constructor = 0x8d44af79;
        /**
         * Written and read as a plain integer; presence in this class comes from the separate
         * boolean flags, not from these bits.
         */
        public int flags;
        public int limit;
        public int offset_date;
        public String offset_link;
        public TLRPC.InputPeer peer;

        public static getConnectedStarRefBots TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getConnectedStarRefBots result = null;
            switch (constructor) {
                case 0x8d44af79:
                    result = new TL_payments.getConnectedStarRefBots();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getConnectedStarRefBots", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            offset_date = stream.readInt32(exception);
            // offset_link sits between offset_date and peer on the wire, and serializeToStream
            // writes these fields in the same order.
            offset_link = stream.readBool(exception) ? stream.readString(exception) : null;
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(limit);
            stream.writeInt32(offset_date);
            stream.writeBool(offset_link != null);
            if (offset_link != null) stream.writeString(offset_link);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Base type with an empty body. Its factory also accepts the id of TL_starGiftActiveAuctions
     * and returns that subclass, whose overridden readParams then reads the subclass fields.
     */
    public static class StarGiftActiveAuctions extends TLObject {
        public static final int constructor = 0xcd3e1879;

        public static StarGiftActiveAuctions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarGiftActiveAuctions result = null;
            switch (constructor) {
                case 0xcd3e1879:
                    result = new TL_payments.StarGiftActiveAuctions();
                    break;
                // For example, id 0x723b9a43 creates a TL_starGiftActiveAuctions, and the
                // readParams call below runs the subclass version, which reads three optional
                // lists.
                case 0x723b9a43:
                    result = new TL_payments.TL_starGiftActiveAuctions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarGiftActiveAuctions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base id carries no fields, so nothing is read after it.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes only the 4-byte id, which matches the empty readParams.
            stream.writeInt32(constructor);
        }
    }

    /**
     * A fixed body of two 32-bit integers, commission_permille then duration_months, with no
     * presence flags.
     */
    public static class starRefProgram extends TLObject {
        public static final int constructor = 0xcece7c00;
        public int commission_permille;
        public int duration_months;

        public static starRefProgram TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starRefProgram result = null;
            switch (constructor) {
                case 0xcece7c00:
                    result = new TL_payments.starRefProgram();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starRefProgram", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            commission_permille = stream.readInt32(exception);
            duration_months = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(commission_permille);
            stream.writeInt32(duration_months);
        }
    }

    /**
     * A request whose only argument is gift_id. A serialized call is 12 bytes: the 4-byte
     * constructor id and the 8-byte gift_id.
     */
    public static class TL_getStarGiftAuctionAcquiredGifts extends TLMethod {
        public static final int constructor = 0xc5071382;
        public long gift_id;

        public static TL_getStarGiftAuctionAcquiredGifts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_getStarGiftAuctionAcquiredGifts result = null;
            switch (constructor) {
                case 0xc5071382:
                    result = new TL_payments.TL_getStarGiftAuctionAcquiredGifts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_getStarGiftAuctionAcquiredGifts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * The auction is optional and is framed by a flag, but version is always written and read
     * after it, even when auction is null.
     */
    public static class TL_getStarGiftAuctionState extends TLMethod {
        public static final int constructor = 0x707de02f;
        public TL_stars.TL_inputStarGiftAuction auction;
        public int version;

        public static TL_getStarGiftAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_getStarGiftAuctionState result = null;
            switch (constructor) {
                case 0x707de02f:
                    result = new TL_payments.TL_getStarGiftAuctionState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_getStarGiftAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The auction must be read before version, because version comes after the flag and
            // the optional nested object on the wire.
            auction = stream.readBool(exception) ? TL_stars.TL_inputStarGiftAuction.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(auction != null);
            if (auction != null) auction.serializeToStream(stream);
            stream.writeInt32(version);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * The three lists start out empty. After readParams, each list is either a new list (present
     * flag) or null (absent flag), so readers must check for null.
     */
    public static class TL_starGiftActiveAuctions extends TL_payments.StarGiftActiveAuctions {
        public static final int constructor = 0x723b9a43;
        public ArrayList<TL_stars.TL_StarGiftActiveAuctionState> auctions = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static TL_starGiftActiveAuctions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starGiftActiveAuctions result = null;
            switch (constructor) {
                case 0x723b9a43:
                    result = new TL_payments.TL_starGiftActiveAuctions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starGiftActiveAuctions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Each list has this layout: presence flag, Vector constructor, element count, then
            // that many elements, each starting with its own constructor id.
            if (stream.readBool(exception)) {
                // If the Vector id does not match, the method stops at once once doThrowOrLog
                // returns. Any list not reached yet keeps the value it had before the call.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                // The count comes straight from the stream and drives the loop. A count of 0 gives
                // an empty non-null list, which is different from an absent flag, which gives
                // null.
                int count = stream.readInt32(exception);
                auctions = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.TL_StarGiftActiveAuctionState v = TL_stars.TL_StarGiftActiveAuctionState.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element stops all further reading. This list keeps the elements
                    // already added, and the later lists are not read.
                    if (v == null) return;
                    auctions.add(v);
                }
            } else {
                // An absent flag sets the field to null, not to an empty list.
                auctions = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // As with auctions, each chat's constructor id is read first and passed to
                    // TLRPC.Chat.TLdeserialize to pick the concrete Chat class.
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                chats = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    users.add(v);
                }
            } else {
                users = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The writer mirrors readParams. For example, two auctions, null chats and empty users
            // produce: true, Vector, 2, element, element; false; true, Vector, 0.
            stream.writeBool(auctions != null);
            if (auctions != null) {
                // The Vector id must be written before the count, because readParams checks it
                // before reading the count.
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(auctions.size());
                for (TL_stars.TL_StarGiftActiveAuctionState v : auctions) v.serializeToStream(stream);
            }
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Fields on the wire: optional gift, optional state, an always-present 64-bit timeout, then
     * optional user_state.
     */
    public static class TL_StarGiftAuctionState extends TLObject {
        public static final int constructor = 0x2e89fd20;
        public TL_stars.StarGift gift;
        public TL_stars.StarGiftAuctionState state;
        public long timeout;
        public TL_stars.TL_StarGiftAuctionUserState user_state;

        public static TL_StarGiftAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_StarGiftAuctionState result = null;
            switch (constructor) {
                case 0x2e89fd20:
                    result = new TL_payments.TL_StarGiftAuctionState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_StarGiftAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // gift and state are each read as a flag plus a nested object, and their classes come
            // from the constructor id that follows the flag.
            gift = stream.readBool(exception) ? TL_stars.StarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            state = stream.readBool(exception) ? TL_stars.StarGiftAuctionState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // timeout has no presence flag and is read as 64 bits between state and user_state.
            // Changing its width or position would shift every read after it.
            timeout = stream.readInt64(exception);
            user_state = stream.readBool(exception) ? TL_stars.TL_StarGiftAuctionUserState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(gift != null);
            if (gift != null) gift.serializeToStream(stream);
            stream.writeBool(state != null);
            if (state != null) state.serializeToStream(stream);
            // Written with writeInt64 to match the readInt64 in readParams, whatever the optional
            // fields around it contain.
            stream.writeInt64(timeout);
            stream.writeBool(user_state != null);
            if (user_state != null) user_state.serializeToStream(stream);
        }
    }
}
