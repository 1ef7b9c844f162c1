/*
 * Binary codecs for feed data: feed items, message lists with positions, interest categories and
 * settings, plus request objects. Each type writes its constructor id and then its body, and reads
 * through a static TLdeserialize that takes the id already read by the caller, creates an instance
 * and calls readParams. FeedItem and FeedMessages act as polymorphic entry points: their
 * TLdeserialize also accepts their subclasses' ids and creates the subclass, so the overriding
 * readParams reads that subclass's fields. Optional values carry a boolean presence marker, object
 * lists add the Vector id and a count, and each request decodes its reply through the TLClassStore
 * registry.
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
public class TL_feed {

    /**
     * Base of the feed item family. On its own it has no fields, so a plain FeedItem encodes as
     * its id only.
     */
    public static class FeedItem extends TLObject {
        public static final int constructor = 0x3f8309ee;

        /**
         * Dispatch point for the whole family. The base id gives a plain FeedItem, and each
         * subclass id creates that subclass. For example, the TL_feedItemMessage id yields an
         * instance whose readParams reads an optional message. An id matching none of the four is
         * reported under the name FeedItem.
         */
        public static FeedItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            FeedItem result = null;
            switch (constructor) {
                case 0x3f8309ee:
                    result = new TL_feed.FeedItem();
                    break;
                case 0x38eea063:
                    result = new TL_feed.TL_feedItemInterestCategories();
                    break;
                case 0x49e6dfe1:
                    result = new TL_feed.TL_feedItemMessage();
                    break;
                case 0x4b56743f:
                    result = new TL_feed.TL_feedItemMessageGroup();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "FeedItem", constructor, exception);
                return null;
            }
            // readParams is virtual, so this one call reads the body of whichever subclass was
            // created above.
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

    /**
     * Base of the message-page family. It dispatches like FeedItem across its own id and its two
     * subclasses.
     */
    public static class FeedMessages extends TLObject {
        public static final int constructor = 0xeec5976f;

        public static FeedMessages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            FeedMessages result = null;
            // Three ids are accepted. TL_feedMessagesNotModified carries no body, so decoding it
            // consumes nothing past the id, while TL_feedMessages reads lists and positions.
            switch (constructor) {
                case 0xeec5976f:
                    result = new TL_feed.FeedMessages();
                    break;
                case 0xb61038df:
                    result = new TL_feed.TL_feedMessages();
                    break;
                case 0xfaffdc52:
                    result = new TL_feed.TL_feedMessagesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "FeedMessages", constructor, exception);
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

    /**
     * A point in the feed made of a date, an id and an optional peer, always in that order.
     */
    public static class FeedPosition extends TLObject {
        public static final int constructor = 0x73eb6d0c;
        public int date;
        public int id;
        public TLRPC.Peer peer;

        public static FeedPosition TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            FeedPosition result = null;
            switch (constructor) {
                case 0x73eb6d0c:
                    result = new TL_feed.FeedPosition();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "FeedPosition", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // date and id are plain int32 values with no markers. Only peer is optional, so the
            // body is eight bytes plus the peer marker and, when true, the peer.
            date = stream.readInt32(exception);
            id = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // Mirrors readParams: date, id, then the peer marker and peer.
            stream.writeInt32(date);
            stream.writeInt32(id);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }
    }

    /**
     * Field-less type: the id is the whole body.
     */
    public static class FeedSettings extends TLObject {
        public static final int constructor = 0xd082293c;

        public static FeedSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            FeedSettings result = null;
            switch (constructor) {
                case 0xd082293c:
                    result = new TL_feed.FeedSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "FeedSettings", constructor, exception);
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

    /**
     * Mixes object lists with plain numbers in the fixed order chats, flags, items,
     * recommendation_id, users.
     */
    public static class ForYouFeed extends TLObject {
        public static final int constructor = 0xd04899d4;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public int flags;
        public ArrayList<TL_feed.FeedItem> items = new ArrayList<>();
        public long recommendation_id;
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static ForYouFeed TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ForYouFeed result = null;
            switch (constructor) {
                case 0xd04899d4:
                    result = new TL_feed.ForYouFeed();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "ForYouFeed", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Chats list with the usual framing. A bad Vector id ends readParams here, leaving
            // flags, items, recommendation_id and users untouched.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                chats = null;
            }
            // flags sits between two lists and has no marker, so it is always four bytes even when
            // chats is null.
            flags = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Items are read through the polymorphic FeedItem.TLdeserialize, so one list
                    // can hold plain items and any of the three subclasses, each reading its own
                    // body.
                    TL_feed.FeedItem v = TL_feed.FeedItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null item ends readParams at once, so recommendation_id and users are not
                    // read and items stays partially filled.
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                items = null;
            }
            // Plain int64 read after the items list; it is reached only if every item decoded.
            recommendation_id = stream.readInt64(exception);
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
            // Write order must match readParams exactly. A null list writes only false, while an
            // empty list writes true, the Vector id and 0.
            stream.writeInt32(constructor);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeInt32(flags);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                // Each item writes its own subclass id first, which is what lets
                // FeedItem.TLdeserialize restore the same subclass on reading.
                for (TL_feed.FeedItem v : items) v.serializeToStream(stream);
            }
            stream.writeInt64(recommendation_id);
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Two optional strings around two plain numbers, in the order emoji, emoji_document_id, id,
     * title.
     */
    public static class InterestCategory extends TLObject {
        public static final int constructor = 0x118809e9;
        public String emoji;
        public long emoji_document_id;
        public int id;
        public String title;

        public static InterestCategory TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InterestCategory result = null;
            switch (constructor) {
                case 0x118809e9:
                    result = new TL_feed.InterestCategory();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "InterestCategory", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // emoji uses a presence marker, while emoji_document_id is a raw int64 that is always
            // present, even when emoji is null.
            emoji = stream.readBool(exception) ? stream.readString(exception) : null;
            emoji_document_id = stream.readInt64(exception);
            id = stream.readInt32(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Each string writes false alone when null, or true and the string; the numbers are
            // always written.
            stream.writeInt32(constructor);
            stream.writeBool(emoji != null);
            if (emoji != null) stream.writeString(emoji);
            stream.writeInt64(emoji_document_id);
            stream.writeInt32(id);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }
    }

    /**
     * Request body: a plain int32 message id followed by an optional input peer.
     */
    public static class TL_feed_dislikePost extends TLMethod {
        public static final int constructor = 0xc9860ae0;
        public int msg_id;
        public TLRPC.InputPeer peer;

        public static TL_feed_dislikePost TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_dislikePost result = null;
            switch (constructor) {
                case 0xc9860ae0:
                    result = new TL_feed.TL_feed_dislikePost();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_dislikePost", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // msg_id comes before the peer marker, matching serializeToStream. A false marker
            // leaves peer null.
            msg_id = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(msg_id);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply class comes from TLClassStore, keyed by the id at the start of the reply.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request body: a plain int32 limit followed by an optional FeedPosition.
     */
    public static class TL_feed_getFeed extends TLMethod {
        public static final int constructor = 0xc50ce418;
        public int limit;
        public TL_feed.FeedPosition offset_position;

        public static TL_feed_getFeed TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_getFeed result = null;
            switch (constructor) {
                case 0xc50ce418:
                    result = new TL_feed.TL_feed_getFeed();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_getFeed", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            limit = stream.readInt32(exception);
            // A null offset_position writes only false. When present, the nested FeedPosition
            // writes its own id, then its date, id and peer, which FeedPosition.TLdeserialize
            // reads back.
            offset_position = stream.readBool(exception) ? TL_feed.FeedPosition.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // limit is written before the position marker, matching readParams.
            stream.writeInt32(limit);
            stream.writeBool(offset_position != null);
            if (offset_position != null) offset_position.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request body in the order limit, query, refresh. Only query is optional.
     */
    public static class TL_feed_getForYou extends TLMethod {
        public static final int constructor = 0x0d629a54;
        public int limit;
        public String query;
        public boolean refresh;

        public static TL_feed_getForYou TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_getForYou result = null;
            switch (constructor) {
                case 0x0d629a54:
                    result = new TL_feed.TL_feed_getForYou();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_getForYou", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            limit = stream.readInt32(exception);
            // A null query writes only false, while an empty query writes true and an empty
            // string, so the two stay distinct.
            query = stream.readBool(exception) ? stream.readString(exception) : null;
            // refresh is a plain boolean read after the query, whether or not the query was
            // present.
            refresh = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(limit);
            stream.writeBool(query != null);
            if (query != null) stream.writeString(query);
            stream.writeBool(refresh);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no parameters: its encoded form is only the constructor id.
     */
    public static class TL_feed_getInterestCategories extends TLMethod {
        public static final int constructor = 0x1e13867a;

        public static TL_feed_getInterestCategories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_getInterestCategories result = null;
            switch (constructor) {
                case 0x1e13867a:
                    result = new TL_feed.TL_feed_getInterestCategories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_getInterestCategories", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Parameterless request, encoded as its id alone.
     */
    public static class TL_feed_getSettings extends TLMethod {
        public static final int constructor = 0x265f5b95;

        public static TL_feed_getSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_getSettings result = null;
            switch (constructor) {
                case 0x265f5b95:
                    result = new TL_feed.TL_feed_getSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_getSettings", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose body is a single boolean, always written.
     */
    public static class TL_feed_getSponsoredMessages extends TLMethod {
        public static final int constructor = 0x7e77d940;
        public boolean for_you;

        public static TL_feed_getSponsoredMessages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_getSponsoredMessages result = null;
            switch (constructor) {
                case 0x7e77d940:
                    result = new TL_feed.TL_feed_getSponsoredMessages();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_getSponsoredMessages", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A plain boolean read without a marker, mirroring writeBool(for_you).
            for_you = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(for_you);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Same layout as TL_feed_dislikePost, an int32 msg_id then an optional peer; the two differ
     * only by constructor id.
     */
    public static class TL_feed_likePost extends TLMethod {
        public static final int constructor = 0xb7095471;
        public int msg_id;
        public TLRPC.InputPeer peer;

        public static TL_feed_likePost TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_likePost result = null;
            switch (constructor) {
                case 0xb7095471:
                    result = new TL_feed.TL_feed_likePost();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_likePost", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // msg_id first, then the peer marker and peer, matching serializeToStream.
            msg_id = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(msg_id);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request holding a list of category ids.
     */
    public static class TL_feed_setInterestCategories extends TLMethod {
        public static final int constructor = 0x470e902d;
        public ArrayList<Object> category_ids = new ArrayList<>();

        public static TL_feed_setInterestCategories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feed_setInterestCategories result = null;
            switch (constructor) {
                case 0x470e902d:
                    result = new TL_feed.TL_feed_setInterestCategories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feed_setInterestCategories", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // As with the other requests, the reply's own id selects the class TLClassStore
            // decodes it as.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Field-less member of the FeedItem family. Reading it through FeedItem.TLdeserialize consumes
     * only the id.
     */
    public static class TL_feedItemInterestCategories extends TL_feed.FeedItem {
        public static final int constructor = 0x38eea063;

        /**
         * Accepts only its own id. Mixed lists must go through FeedItem.TLdeserialize, which
         * dispatches across the family.
         */
        public static TL_feedItemInterestCategories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feedItemInterestCategories result = null;
            switch (constructor) {
                case 0x38eea063:
                    result = new TL_feed.TL_feedItemInterestCategories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feedItemInterestCategories", constructor, exception);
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

    /**
     * FeedItem subclass wrapping one optional message.
     */
    public static class TL_feedItemMessage extends TL_feed.FeedItem {
        public static final int constructor = 0x49e6dfe1;
        public TLRPC.Message message;

        public static TL_feedItemMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feedItemMessage result = null;
            switch (constructor) {
                case 0x49e6dfe1:
                    result = new TL_feed.TL_feedItemMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feedItemMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The message's id is read first so TLRPC.Message.TLdeserialize can pick the concrete
            // message subtype; a false marker leaves message null.
            message = stream.readBool(exception) ? TLRPC.Message.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(message != null);
            if (message != null) message.serializeToStream(stream);
        }
    }

    /**
     * FeedItem subclass holding a list of messages.
     */
    public static class TL_feedItemMessageGroup extends TL_feed.FeedItem {
        public static final int constructor = 0x4b56743f;
        public ArrayList<TLRPC.Message> messages = new ArrayList<>();

        public static TL_feedItemMessageGroup TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feedItemMessageGroup result = null;
            switch (constructor) {
                case 0x4b56743f:
                    result = new TL_feed.TL_feedItemMessageGroup();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feedItemMessageGroup", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Marker, Vector id, count, then each message with its own id. A bad Vector id stops
            // reading and leaves messages as it was before.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                messages = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Message v = TLRPC.Message.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A message that fails to decode ends reading with the list partially filled;
                    // since this is the only field, nothing else is skipped.
                    if (v == null) return;
                    messages.add(v);
                }
            } else {
                messages = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // A null list writes only false, while an empty one writes true, the Vector id and 0,
            // so null and empty stay distinct after reading.
            stream.writeBool(messages != null);
            if (messages != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(messages.size());
                for (TLRPC.Message v : messages) v.serializeToStream(stream);
            }
        }
    }

    /**
     * The filled page of the FeedMessages family, in the order chats, messages, min_position,
     * read_max_position, users.
     */
    public static class TL_feedMessages extends TL_feed.FeedMessages {
        public static final int constructor = 0xb61038df;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.Message> messages = new ArrayList<>();
        public TL_feed.FeedPosition min_position;
        public TL_feed.FeedPosition read_max_position;
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static TL_feedMessages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feedMessages result = null;
            switch (constructor) {
                case 0xb61038df:
                    result = new TL_feed.TL_feedMessages();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feedMessages", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Chats list with the usual framing. A failure here leaves every later field
            // untouched.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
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
                messages = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Message v = TLRPC.Message.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A failed message ends readParams, so both positions and users keep their
                    // current values.
                    if (v == null) return;
                    messages.add(v);
                }
            } else {
                messages = null;
            }
            // Each position has its own marker, so either can be absent independently. For
            // example, a null min_position with a present read_max_position reads false, then true
            // and a FeedPosition.
            min_position = stream.readBool(exception) ? TL_feed.FeedPosition.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            read_max_position = stream.readBool(exception) ? TL_feed.FeedPosition.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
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
            // Write order must match readParams field for field, including the two position
            // markers between messages and users.
            stream.writeInt32(constructor);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(messages != null);
            if (messages != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(messages.size());
                for (TLRPC.Message v : messages) v.serializeToStream(stream);
            }
            stream.writeBool(min_position != null);
            if (min_position != null) min_position.serializeToStream(stream);
            stream.writeBool(read_max_position != null);
            if (read_max_position != null) read_max_position.serializeToStream(stream);
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Member of the FeedMessages family with no body. Decoding it through
     * FeedMessages.TLdeserialize consumes only the id.
     */
    public static class TL_feedMessagesNotModified extends TL_feed.FeedMessages {
        public static final int constructor = 0xfaffdc52;

        public static TL_feedMessagesNotModified TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_feedMessagesNotModified result = null;
            switch (constructor) {
                case 0xfaffdc52:
                    result = new TL_feed.TL_feedMessagesNotModified();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_feedMessagesNotModified", constructor, exception);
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

    /**
     * Holds a list of categories, written with the usual marker and Vector framing.
     */
    public static class TL_interestCategories extends TLObject {
        public static final int constructor = 0xe181c2f3;
        public ArrayList<TLRPC.TL_topPeerCategoryPeers> categories = new ArrayList<>();
        public ArrayList<Object> selected = new ArrayList<>();

        public static TL_interestCategories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_interestCategories result = null;
            switch (constructor) {
                case 0xe181c2f3:
                    result = new TL_feed.TL_interestCategories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_interestCategories", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The marker and Vector id come before the count. A bad Vector id is reported and
            // leaves categories unchanged.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                categories = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element must carry the TLRPC.TL_topPeerCategoryPeers id, since that
                    // TLdeserialize is called for every entry; a null result ends reading with the
                    // list partially filled.
                    TLRPC.TL_topPeerCategoryPeers v = TLRPC.TL_topPeerCategoryPeers.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    categories.add(v);
                }
            } else {
                categories = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes the id, then false for a null list or true, the Vector id, the size and each
            // element.
            stream.writeInt32(constructor);
            stream.writeBool(categories != null);
            if (categories != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(categories.size());
                for (TLRPC.TL_topPeerCategoryPeers v : categories) v.serializeToStream(stream);
            }
        }
    }
}
