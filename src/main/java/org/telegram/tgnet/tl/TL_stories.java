/*
 * Serializable story, boost and media-area records, plus request methods, that travel over the
 * same binary stream. Each type's static TLdeserialize turns an already-read constructor id into
 * an instance, and readParams then consumes fields in the exact order serializeToStream writes
 * them. Nested objects and optional strings are preceded by a boolean presence flag. Lists are
 * preceded by a presence flag, the Vector id and a count, and each element carries its own id.
 * Request classes pair their serialized form with deserializeResponse, which decodes the reply
 * through the shared class store or, for the peer-stories request, directly as PeerStories.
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
public class TL_stories {

    /**
     * Boost record. After the id the stream holds date, expires, gift, giveaway, giveaway_msg_id,
     * stars (64-bit), unclaimed, an optional used_gift_slug and user_id (64-bit); readParams and
     * serializeToStream must keep that order.
     */
    public static class Boost extends TLObject {
        public static final int constructor = 0xc6ca377f;
        public int date;
        public int expires;
        public boolean gift;
        public boolean giveaway;
        public int giveaway_msg_id;
        public long stars;
        public boolean unclaimed;
        public String used_gift_slug;
        public long user_id;

        public static Boost TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Boost result = null;
            switch (constructor) {
                case 0xc6ca377f:
                    result = new TL_stories.Boost();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Boost", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            date = stream.readInt32(exception);
            expires = stream.readInt32(exception);
            gift = stream.readBool(exception);
            giveaway = stream.readBool(exception);
            giveaway_msg_id = stream.readInt32(exception);
            stars = stream.readInt64(exception);
            unclaimed = stream.readBool(exception);
            // used_gift_slug is the only optional field here: a false flag means no string follows
            // and the field stays null.
            used_gift_slug = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt32(expires);
            stream.writeBool(gift);
            stream.writeBool(giveaway);
            stream.writeInt32(giveaway_msg_id);
            stream.writeInt64(stars);
            stream.writeBool(unclaimed);
            // The flag comes first and the slug follows only when present, matching the
            // conditional read in readParams.
            stream.writeBool(used_gift_slug != null);
            if (used_gift_slug != null) stream.writeString(used_gift_slug);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Base media area that holds only optional coordinates. Its decoder maps seven ids, its own
     * and six subtypes, so a list typed MediaArea can hold any of them. Each subtype's readParams
     * begins with the same coordinates prefix before its own fields.
     */
    public static class MediaArea extends TLObject {
        public static final int constructor = 0x60ff3724;
        public TL_stories.MediaAreaCoordinates coordinates;

        public static MediaArea TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MediaArea result = null;
            switch (constructor) {
                case 0x60ff3724:
                    result = new TL_stories.MediaArea();
                    break;
                case 0x6b690c54:
                    result = new TL_stories.TL_mediaAreaChannelPost();
                    break;
                case 0xa4159001:
                    result = new TL_stories.TL_mediaAreaGeoPoint();
                    break;
                case 0x8b3c8910:
                    result = new TL_stories.TL_mediaAreaSuggestedReaction();
                    break;
                case 0xc1af679e:
                    result = new TL_stories.TL_mediaAreaUrl();
                    break;
                case 0x9bb759c3:
                    result = new TL_stories.TL_mediaAreaVenue();
                    break;
                case 0x817b0334:
                    result = new TL_stories.TL_mediaAreaWeather();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "MediaArea", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // After a true flag the nested id is read inline and handed to
            // MediaAreaCoordinates.TLdeserialize, which accepts either coordinates id. If that
            // call returns null, coordinates is null just as if the flag had been false.
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            // The nested serializeToStream writes its own id first, which is the word the reader
            // above reads before dispatching.
            if (coordinates != null) coordinates.serializeToStream(stream);
        }
    }

    /**
     * Area geometry as a flags int and six doubles, in the order flags, h, radius, rotation, w, x,
     * y rather than x, y, w, h. For example x=0.1, y=0.2, w=0.3 and h=0.4, with radius and
     * rotation 0, are written after flags as 0.4, 0, 0, 0.3, 0.1, 0.2.
     */
    public static class MediaAreaCoordinates extends TLObject {
        public static final int constructor = 0x3b449045;
        public int flags;
        public double h;
        public double radius;
        public double rotation;
        public double w;
        public double x;
        public double y;

        public static MediaAreaCoordinates TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MediaAreaCoordinates result = null;
            // Either id yields an object with the same fields; only the class, and so the id
            // written back out, differs.
            switch (constructor) {
                case 0x3b449045:
                    result = new TL_stories.MediaAreaCoordinates();
                    break;
                case 0x1909d7af:
                    result = new TL_stories.TL_mediaAreaCoordinates();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "MediaAreaCoordinates", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            h = stream.readDouble(exception);
            radius = stream.readDouble(exception);
            rotation = stream.readDouble(exception);
            w = stream.readDouble(exception);
            x = stream.readDouble(exception);
            y = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeDouble(h);
            stream.writeDouble(radius);
            stream.writeDouble(rotation);
            stream.writeDouble(w);
            stream.writeDouble(x);
            stream.writeDouble(y);
        }
    }

    /**
     * Stories of one peer: an optional peer, then an optional list of StoryItem whose elements may
     * be the skipped subtype.
     */
    public static class PeerStories extends TLObject {
        public static final int constructor = 0xba2476f7;
        public TLRPC.Peer peer;
        /**
         * Starts as an empty list, so a newly built object serializes as present and empty.
         * readParams replaces it with null when the stream's presence flag is false.
         */
        public ArrayList<TL_stories.StoryItem> stories = new ArrayList<>();

        public static PeerStories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PeerStories result = null;
            switch (constructor) {
                case 0xba2476f7:
                    result = new TL_stories.PeerStories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PeerStories", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The peer is decoded by TLRPC.Peer's own dispatcher from the id read right after a
            // true flag.
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // List framing: a presence flag, then the Vector id, then a count, then each element
            // with its own id. A false flag sets stories to null rather than empty.
            if (stream.readBool(exception)) {
                // If the word after the flag is not the Vector id, the error goes to doThrowOrLog
                // with id 0 and reading stops, leaving stories as it was before this call.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A fresh list is created only after the header check passes, so a bad header does
                // not clear the existing list.
                stories = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.StoryItem v = TL_stories.StoryItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element ends decoding at once. The list keeps the items read so far
                    // and no further bytes are consumed; for example count=3 with a bad second
                    // element leaves one story.
                    if (v == null) return;
                    stories.add(v);
                }
            } else {
                stories = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            // A null list writes only false, while an empty list writes true, the Vector id and a
            // count of 0, so null and empty stay distinct after a round trip.
            stream.writeBool(stories != null);
            if (stories != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stories.size());
                for (TL_stories.StoryItem v : stories) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Forward header with an optional source peer; with no peer it is just the id and a false
     * flag.
     */
    public static class StoryFwdHeader extends TLObject {
        public static final int constructor = 0xd93c6917;
        public TLRPC.Peer from;

        public static StoryFwdHeader TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryFwdHeader result = null;
            switch (constructor) {
                case 0xd93c6917:
                    result = new TL_stories.StoryFwdHeader();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StoryFwdHeader", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            from = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(from != null);
            if (from != null) from.serializeToStream(stream);
        }
    }

    /**
     * Story record. The stream order is caption, date, dialogId, entities, from_id, fwd_from, id,
     * justUploaded, media, media_areas, messageId, pinned, privacy, translatedLng, translatedText.
     * TL_storyItemSkipped repeats this layout under another id, so a change here must be made
     * there as well.
     */
    public static class StoryItem extends TLObject {
        public static final int constructor = 0x47e5fde5;
        public String caption;
        public int date;
        public long dialogId;
        /**
         * The three list fields start empty but become null on read when their presence flag is
         * false.
         */
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        public TLRPC.Peer from_id;
        public TL_stories.StoryFwdHeader fwd_from;
        public int id;
        public boolean justUploaded;
        public TLRPC.MessageMedia media;
        public ArrayList<TL_stories.MediaArea> media_areas = new ArrayList<>();
        public int messageId;
        public boolean pinned;
        public ArrayList<TLRPC.PrivacyRule> privacy = new ArrayList<>();
        public String translatedLng;
        public TLRPC.TL_textWithEntities translatedText;

        public static StoryItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryItem result = null;
            switch (constructor) {
                // Both the full id and the skipped id are accepted; the skipped subtype overrides
                // readParams with the same field sequence.
                case 0x47e5fde5:
                    result = new TL_stories.StoryItem();
                    break;
                case 0xdb616c11:
                    result = new TL_stories.TL_storyItemSkipped();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StoryItem", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Optional strings and nested objects each use a leading presence flag; nested objects
            // then read their own id and dispatch through their type's decoder.
            caption = stream.readBool(exception) ? stream.readString(exception) : null;
            date = stream.readInt32(exception);
            dialogId = stream.readInt64(exception);
            // The entities list uses the same framing as every list here. A bad header or a null
            // element returns immediately, so each field after this point keeps its default: id
            // stays 0, media stays null, and the later lists stay as initialised.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                entities = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.MessageEntity v = TLRPC.MessageEntity.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    entities.add(v);
                }
            } else {
                entities = null;
            }
            // from_id and fwd_from are each optional and decoded by their own dispatchers, in this
            // order.
            from_id = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            fwd_from = stream.readBool(exception) ? TL_stories.StoryFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            id = stream.readInt32(exception);
            justUploaded = stream.readBool(exception);
            // media is decoded by TLRPC.MessageMedia's dispatcher, so whatever concrete media type
            // its id names is stored here.
            media = stream.readBool(exception) ? TLRPC.MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // Each media area element goes through MediaArea.TLdeserialize, so one list can mix
            // the geo-point, venue, URL, suggested-reaction, weather and channel-post subtypes.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                media_areas = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.MediaArea v = TL_stories.MediaArea.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    media_areas.add(v);
                }
            } else {
                media_areas = null;
            }
            // messageId and pinned sit between the media areas and the privacy list; reordering
            // them on one side only would shift every later field.
            messageId = stream.readInt32(exception);
            pinned = stream.readBool(exception);
            // Privacy rules are decoded like the other lists. A failure here returns before
            // translatedLng and translatedText are read, so both stay null.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                privacy = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.PrivacyRule v = TLRPC.PrivacyRule.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    privacy.add(v);
                }
            } else {
                privacy = null;
            }
            // The translation fields come last, so a read that stops early on any list error never
            // sets them.
            translatedLng = stream.readBool(exception) ? stream.readString(exception) : null;
            translatedText = stream.readBool(exception) ? TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Fields are written in exactly the order readParams reads them. Each nullable value
            // gets its presence flag, and each list gets flag, Vector id, size and elements.
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) stream.writeString(caption);
            stream.writeInt32(date);
            stream.writeInt64(dialogId);
            stream.writeBool(entities != null);
            if (entities != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(entities.size());
                for (TLRPC.MessageEntity v : entities) v.serializeToStream(stream);
            }
            stream.writeBool(from_id != null);
            if (from_id != null) from_id.serializeToStream(stream);
            stream.writeBool(fwd_from != null);
            if (fwd_from != null) fwd_from.serializeToStream(stream);
            stream.writeInt32(id);
            stream.writeBool(justUploaded);
            stream.writeBool(media != null);
            if (media != null) media.serializeToStream(stream);
            stream.writeBool(media_areas != null);
            if (media_areas != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(media_areas.size());
                for (TL_stories.MediaArea v : media_areas) v.serializeToStream(stream);
            }
            stream.writeInt32(messageId);
            stream.writeBool(pinned);
            stream.writeBool(privacy != null);
            if (privacy != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(privacy.size());
                for (TLRPC.PrivacyRule v : privacy) v.serializeToStream(stream);
            }
            stream.writeBool(translatedLng != null);
            if (translatedLng != null) stream.writeString(translatedLng);
            stream.writeBool(translatedText != null);
            if (translatedText != null) translatedText.serializeToStream(stream);
        }
    }

    /**
     * Record with no fields; the stream carries only its id and readParams reads nothing.
     */
    public static class StoryReaction extends TLObject {
        public static final int constructor = 0x99a5e72c;

        public static StoryReaction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryReaction result = null;
            switch (constructor) {
                case 0x99a5e72c:
                    result = new TL_stories.StoryReaction();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StoryReaction", constructor, exception);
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
     * A single 32-bit date follows the id.
     */
    public static class StoryView extends TLObject {
        public static final int constructor = 0xa6037375;
        public int date;

        public static StoryView TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryView result = null;
            switch (constructor) {
                case 0xa6037375:
                    result = new TL_stories.StoryView();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StoryView", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
        }
    }

    /**
     * Record with no fields; decoding consumes only the id.
     */
    public static class StoryViews extends TLObject {
        public static final int constructor = 0x3bc749cb;

        public static StoryViews TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryViews result = null;
            switch (constructor) {
                case 0x3bc749cb:
                    result = new TL_stories.StoryViews();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StoryViews", constructor, exception);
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
     * Channel-post area: the inherited coordinates come first, then channel_id, which here is an
     * optional string.
     */
    public static class TL_mediaAreaChannelPost extends TL_stories.MediaArea {
        public static final int constructor = 0x6b690c54;
        public String channel_id;

        public static TL_mediaAreaChannelPost TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaChannelPost result = null;
            switch (constructor) {
                case 0x6b690c54:
                    result = new TL_stories.TL_mediaAreaChannelPost();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaChannelPost", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The coordinates prefix is read here directly rather than through the base
            // readParams, so the prefix logic lives in each subtype and must match the base.
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            channel_id = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
            stream.writeBool(channel_id != null);
            if (channel_id != null) stream.writeString(channel_id);
        }
    }

    /**
     * Coordinates subtype whose readParams and serializeToStream follow the base layout field for
     * field. Only the written id differs, so a decoded object is written back with the id it
     * arrived with.
     */
    public static class TL_mediaAreaCoordinates extends TL_stories.MediaAreaCoordinates {
        public static final int constructor = 0x1909d7af;

        public static TL_mediaAreaCoordinates TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaCoordinates result = null;
            switch (constructor) {
                case 0x1909d7af:
                    result = new TL_stories.TL_mediaAreaCoordinates();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaCoordinates", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            h = stream.readDouble(exception);
            radius = stream.readDouble(exception);
            rotation = stream.readDouble(exception);
            w = stream.readDouble(exception);
            x = stream.readDouble(exception);
            y = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeDouble(h);
            stream.writeDouble(radius);
            stream.writeDouble(rotation);
            stream.writeDouble(w);
            stream.writeDouble(x);
            stream.writeDouble(y);
        }
    }

    /**
     * Geo-point area with nothing beyond coordinates; its id and class are what set it apart from
     * the base and from the URL and venue areas, which share this layout.
     */
    public static class TL_mediaAreaGeoPoint extends TL_stories.MediaArea {
        public static final int constructor = 0xa4159001;

        public static TL_mediaAreaGeoPoint TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaGeoPoint result = null;
            switch (constructor) {
                case 0xa4159001:
                    result = new TL_stories.TL_mediaAreaGeoPoint();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaGeoPoint", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
        }
    }

    /**
     * Suggested-reaction area: coordinates, then two booleans, dark and flipped, then an optional
     * reaction decoded through TLRPC.Reaction's dispatcher.
     */
    public static class TL_mediaAreaSuggestedReaction extends TL_stories.MediaArea {
        public static final int constructor = 0x8b3c8910;
        public boolean dark;
        public boolean flipped;
        public TLRPC.Reaction reaction;

        public static TL_mediaAreaSuggestedReaction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaSuggestedReaction result = null;
            switch (constructor) {
                case 0x8b3c8910:
                    result = new TL_stories.TL_mediaAreaSuggestedReaction();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaSuggestedReaction", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // dark and flipped are plain booleans with no presence flag, so they are read and
            // written on every pass.
            dark = stream.readBool(exception);
            flipped = stream.readBool(exception);
            reaction = stream.readBool(exception) ? TLRPC.Reaction.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
            stream.writeBool(dark);
            stream.writeBool(flipped);
            stream.writeBool(reaction != null);
            if (reaction != null) reaction.serializeToStream(stream);
        }
    }

    /**
     * Same stream layout as the geo-point area; the id alone selects this class.
     */
    public static class TL_mediaAreaUrl extends TL_stories.MediaArea {
        public static final int constructor = 0xc1af679e;

        public static TL_mediaAreaUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaUrl result = null;
            switch (constructor) {
                case 0xc1af679e:
                    result = new TL_stories.TL_mediaAreaUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
        }
    }

    /**
     * Same stream layout as the geo-point and URL areas; only the id differs.
     */
    public static class TL_mediaAreaVenue extends TL_stories.MediaArea {
        public static final int constructor = 0x9bb759c3;

        public static TL_mediaAreaVenue TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaVenue result = null;
            switch (constructor) {
                case 0x9bb759c3:
                    result = new TL_stories.TL_mediaAreaVenue();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaVenue", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
        }
    }

    /**
     * Weather area: coordinates, then a 32-bit color, an optional emoji string, and temperature_c.
     */
    public static class TL_mediaAreaWeather extends TL_stories.MediaArea {
        public static final int constructor = 0x817b0334;
        public int color;
        public String emoji;
        public float temperature_c;

        public static TL_mediaAreaWeather TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_mediaAreaWeather result = null;
            switch (constructor) {
                case 0x817b0334:
                    result = new TL_stories.TL_mediaAreaWeather();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_mediaAreaWeather", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            color = stream.readInt32(exception);
            emoji = stream.readBool(exception) ? stream.readString(exception) : null;
            // temperature_c uses the float reader, paired with writeFloat, rather than the double
            // reader used by the coordinates; mixing them on one side would misalign the stream.
            temperature_c = stream.readFloat(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
            stream.writeInt32(color);
            stream.writeBool(emoji != null);
            if (emoji != null) stream.writeString(emoji);
            stream.writeFloat(temperature_c);
        }
    }

    /**
     * One boost slot of the current account: cooldown_until_date, an optional peer, then slot. The
     * peer sits in the middle, so slot is read only after any peer bytes.
     */
    public static class TL_myBoost extends TLObject {
        public static final int constructor = 0x1f3d34cd;
        public int cooldown_until_date;
        public TLRPC.Peer peer;
        public int slot;

        public static TL_myBoost TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_myBoost result = null;
            switch (constructor) {
                case 0x1f3d34cd:
                    result = new TL_stories.TL_myBoost();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_myBoost", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            cooldown_until_date = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            slot = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(cooldown_until_date);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            // slot is written after the peer on both paths, so a null peer shifts slot up to
            // directly after the false flag.
            stream.writeInt32(slot);
        }
    }

    /**
     * Boosts count followed by level, both 32-bit ints.
     */
    public static class TL_premium_boostsStatus extends TLObject {
        public static final int constructor = 0xa2f96fdd;
        public int boosts;
        public int level;

        public static TL_premium_boostsStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_premium_boostsStatus result = null;
            switch (constructor) {
                case 0xa2f96fdd:
                    result = new TL_stories.TL_premium_boostsStatus();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_premium_boostsStatus", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            boosts = stream.readInt32(exception);
            level = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(boosts);
            stream.writeInt32(level);
        }
    }

    /**
     * Request for a peer's boost status; the input peer is optional on the stream.
     */
    public static class TL_premium_getBoostsStatus extends TLMethod {
        public static final int constructor = 0xb676863f;
        public TLRPC.InputPeer peer;

        public static TL_premium_getBoostsStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_premium_getBoostsStatus result = null;
            switch (constructor) {
                case 0xb676863f:
                    result = new TL_stories.TL_premium_getBoostsStatus();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_premium_getBoostsStatus", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // InputPeer's dispatcher picks the concrete input-peer class from the id read after a
            // true flag.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply is decoded by its own id through the class store rather than as a fixed
            // type.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no parameters; only the id is written.
     */
    public static class TL_premium_getMyBoosts extends TLMethod {
        public static final int constructor = 0xf22a9ce4;

        public static TL_premium_getMyBoosts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_premium_getMyBoosts result = null;
            switch (constructor) {
                case 0xf22a9ce4:
                    result = new TL_stories.TL_premium_getMyBoosts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_premium_getMyBoosts", constructor, exception);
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
     * Reply that holds a list of TL_myBoost. Elements are decoded with TL_myBoost.TLdeserialize,
     * which accepts only that one id, so an element with any other id stops the list.
     */
    public static class TL_premium_myBoosts extends TLObject {
        public static final int constructor = 0xc1c7e9e7;
        public ArrayList<TL_stories.TL_myBoost> my_boosts = new ArrayList<>();

        public static TL_premium_myBoosts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_premium_myBoosts result = null;
            switch (constructor) {
                case 0xc1c7e9e7:
                    result = new TL_stories.TL_premium_myBoosts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_premium_myBoosts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves my_boosts null. For example a stream of true, Vector id, 2 and
            // two boost records yields a list of two.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                my_boosts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.TL_myBoost v = TL_stories.TL_myBoost.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    my_boosts.add(v);
                }
            } else {
                my_boosts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(my_boosts != null);
            if (my_boosts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(my_boosts.size());
                for (TL_stories.TL_myBoost v : my_boosts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Edit request written as flags, id and an optional input peer, in that order.
     */
    public static class TL_stories_editStory extends TLMethod {
        public static final int constructor = 0x6a6d5ac8;
        public int flags;
        public int id;
        public TLRPC.InputPeer peer;
        public Object privacy_rules;

        public static TL_stories_editStory TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_editStory result = null;
            switch (constructor) {
                case 0x6a6d5ac8:
                    result = new TL_stories.TL_stories_editStory();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_editStory", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose field named id holds a list of input peers. It uses the same list framing as
     * the other lists, and a false flag yields null rather than an empty list.
     */
    public static class TL_stories_getPeerMaxIDs extends TLMethod {
        public static final int constructor = 0x94d9741e;
        public ArrayList<TLRPC.InputPeer> id = new ArrayList<>();

        public static TL_stories_getPeerMaxIDs TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_getPeerMaxIDs result = null;
            switch (constructor) {
                case 0x94d9741e:
                    result = new TL_stories.TL_stories_getPeerMaxIDs();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_getPeerMaxIDs", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                id = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.InputPeer v = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    id.add(v);
                }
            } else {
                id = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(id != null);
            if (id != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(id.size());
                for (TLRPC.InputPeer v : id) v.serializeToStream(stream);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Typed request whose reply is decoded directly through PeerStories.TLdeserialize rather than
     * the class store.
     */
    public static class TL_stories_getPeerStories extends TLMethod<TL_stories.PeerStories> {
        public static final int constructor = 0x5c880bf1;
        public TLRPC.InputPeer peer;

        public static TL_stories_getPeerStories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_getPeerStories result = null;
            switch (constructor) {
                case 0x5c880bf1:
                    result = new TL_stories.TL_stories_getPeerStories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_getPeerStories", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // An id other than PeerStories' own goes to doThrowOrLog inside that decoder and
            // yields null rather than some other type.
            return TL_stories.PeerStories.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying a single 32-bit id.
     */
    public static class TL_stories_getStoriesViews extends TLMethod {
        public static final int constructor = 0x2fb18a57;
        public int id;

        public static TL_stories_getStoriesViews TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_getStoriesViews result = null;
            switch (constructor) {
                case 0x2fb18a57:
                    result = new TL_stories.TL_stories_getStoriesViews();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_getStoriesViews", constructor, exception);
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

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Search request: an optional area (any MediaArea subtype), flags, an optional hashtag, limit,
     * an optional offset string and an optional input peer, in that order.
     */
    public static class TL_stories_searchPosts extends TLMethod {
        public static final int constructor = 0xcfcf8d12;
        public TL_stories.MediaArea area;
        public int flags;
        public String hashtag;
        public int limit;
        public String offset;
        public TLRPC.InputPeer peer;

        public static TL_stories_searchPosts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_searchPosts result = null;
            switch (constructor) {
                case 0xcfcf8d12:
                    result = new TL_stories.TL_stories_searchPosts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_searchPosts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // area goes through MediaArea's dispatcher, so whichever subtype was written is read
            // back with its own fields.
            area = stream.readBool(exception) ? TL_stories.MediaArea.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            flags = stream.readInt32(exception);
            hashtag = stream.readBool(exception) ? stream.readString(exception) : null;
            limit = stream.readInt32(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(area != null);
            if (area != null) area.serializeToStream(stream);
            stream.writeInt32(flags);
            stream.writeBool(hashtag != null);
            if (hashtag != null) stream.writeString(hashtag);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Reply holding a list of StoryItem. Elements may be full or skipped items, since each is
     * decoded through StoryItem's dispatcher.
     */
    public static class TL_stories_stories extends TLObject {
        public static final int constructor = 0xd172dd78;
        public ArrayList<TL_stories.StoryItem> stories = new ArrayList<>();

        public static TL_stories_stories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_stories result = null;
            switch (constructor) {
                case 0xd172dd78:
                    result = new TL_stories.TL_stories_stories();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_stories", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                stories = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.StoryItem v = TL_stories.StoryItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    stories.add(v);
                }
            } else {
                stories = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(stories != null);
            if (stories != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stories.size());
                for (TL_stories.StoryItem v : stories) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Reply with a users list followed by a views list, each framed with flag, Vector id and
     * count.
     */
    public static class TL_stories_storyViews extends TLObject {
        public static final int constructor = 0x12a3fa23;
        public ArrayList<TLRPC.User> users = new ArrayList<>();
        public ArrayList<TL_stories.StoryViews> views = new ArrayList<>();

        public static TL_stories_storyViews TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_storyViews result = null;
            switch (constructor) {
                case 0x12a3fa23:
                    result = new TL_stories.TL_stories_storyViews();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_stories_storyViews", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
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
            // The views list is read only after the users list succeeds. An early return in the
            // users loop leaves views as the empty list it was initialised with.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.StoryViews v = TL_stories.StoryViews.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    views.add(v);
                }
            } else {
                views = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
            stream.writeBool(views != null);
            if (views != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(views.size());
                for (TL_stories.StoryViews v : views) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Skipped story item: the same fields in the same order as StoryItem, read and written by its
     * own copies of the parent methods; only the leading id differs.
     */
    public static class TL_storyItemSkipped extends TL_stories.StoryItem {
        public static final int constructor = 0xdb616c11;

        public static TL_storyItemSkipped TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_storyItemSkipped result = null;
            switch (constructor) {
                case 0xdb616c11:
                    result = new TL_stories.TL_storyItemSkipped();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_storyItemSkipped", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? stream.readString(exception) : null;
            date = stream.readInt32(exception);
            dialogId = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                entities = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.MessageEntity v = TLRPC.MessageEntity.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    entities.add(v);
                }
            } else {
                entities = null;
            }
            from_id = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            fwd_from = stream.readBool(exception) ? TL_stories.StoryFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            id = stream.readInt32(exception);
            justUploaded = stream.readBool(exception);
            media = stream.readBool(exception) ? TLRPC.MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                media_areas = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stories.MediaArea v = TL_stories.MediaArea.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    media_areas.add(v);
                }
            } else {
                media_areas = null;
            }
            messageId = stream.readInt32(exception);
            pinned = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                privacy = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.PrivacyRule v = TLRPC.PrivacyRule.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    privacy.add(v);
                }
            } else {
                privacy = null;
            }
            translatedLng = stream.readBool(exception) ? stream.readString(exception) : null;
            translatedText = stream.readBool(exception) ? TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // This class's own id is written, so a skipped item stays skipped after a round trip.
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) stream.writeString(caption);
            stream.writeInt32(date);
            stream.writeInt64(dialogId);
            stream.writeBool(entities != null);
            if (entities != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(entities.size());
                for (TLRPC.MessageEntity v : entities) v.serializeToStream(stream);
            }
            stream.writeBool(from_id != null);
            if (from_id != null) from_id.serializeToStream(stream);
            stream.writeBool(fwd_from != null);
            if (fwd_from != null) fwd_from.serializeToStream(stream);
            stream.writeInt32(id);
            stream.writeBool(justUploaded);
            stream.writeBool(media != null);
            if (media != null) media.serializeToStream(stream);
            stream.writeBool(media_areas != null);
            if (media_areas != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(media_areas.size());
                for (TL_stories.MediaArea v : media_areas) v.serializeToStream(stream);
            }
            stream.writeInt32(messageId);
            stream.writeBool(pinned);
            stream.writeBool(privacy != null);
            if (privacy != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(privacy.size());
                for (TLRPC.PrivacyRule v : privacy) v.serializeToStream(stream);
            }
            stream.writeBool(translatedLng != null);
            if (translatedLng != null) stream.writeString(translatedLng);
            stream.writeBool(translatedText != null);
            if (translatedText != null) translatedText.serializeToStream(stream);
        }
    }
}
