/*
 * Defines request and data classes that convert themselves to and from a sequential binary stream:
 * serializeToStream writes the class's constructor id and then each field in a fixed order, and
 * readParams reads the same fields back in the same order once a static TLdeserialize has matched
 * the id. An optional string or object is preceded by a presence bool, and a list by a presence
 * bool, Vector.constructor and an element count, so reader and writer must agree field for field.
 * Base types such as StarGift, StarsAmount, InputSavedStarGift, StarGiftAttribute and
 * StarGiftAuctionState pick a subclass by id before reading. Classes extending TLMethod also say
 * how their reply is parsed, mostly through TLClassStore.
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
public class TL_stars {

    /**
     * Request holding expected_amount, an optional text message, an optional peer, the show_name
     * flag and an optional slug. The five fields go onto the stream in exactly that order after
     * the id.
     */
    public static class buyStarGiftOnchain extends TLMethod {
        /**
         * Written first by serializeToStream and matched by the case label in TLdeserialize; the
         * two must stay equal, or an object this class writes could not be read back through this
         * class.
         */
        public static final int constructor = 0xaaa25c6f;
        public long expected_amount;
        public TLRPC.TL_textWithEntities message;
        public TLRPC.InputPeer peer;
        public boolean show_name;
        public String slug;

        /**
         * Accepts only this class's own id. Any other id is reported through
         * TLParseException.doThrowOrLog with the caller's exception flag, and null comes back
         * without any bytes read. On a match, readParams starts at the current stream position,
         * which must sit just after the id the caller has already consumed.
         */
        public static buyStarGiftOnchain TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            buyStarGiftOnchain result = null;
            switch (constructor) {
                case 0xaaa25c6f:
                    result = new TL_stars.buyStarGiftOnchain();
                    break;
            }
            // A null result here can only mean no case matched, because each case assigns a new
            // instance before breaking.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "buyStarGiftOnchain", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads in the same order serializeToStream writes. Each nullable field costs a bool
         * first, and a false bool leaves the field null and reads nothing more for it. Example:
         * with message null, peer set and slug null, the bytes after expected_amount are false,
         * true, the peer's own id and fields, show_name, then false.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            expected_amount = stream.readInt64(exception);
            // A true bool is followed by the nested object's own id, read here as an int32 and
            // passed to TLRPC.TL_textWithEntities.TLdeserialize, which then reads the rest of that
            // object.
            message = stream.readBool(exception) ? TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // show_name is a plain bool with no presence marker, so it always consumes one bool
            // even when the optional fields around it are absent.
            show_name = stream.readBool(exception);
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Mirror of readParams. A nested object writes its own id at the start of its
         * serializeToStream, and that is the int32 readParams reads before calling the nested
         * TLdeserialize.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(expected_amount);
            stream.writeBool(message != null);
            // The presence bool just written must agree with this guard; writing true without the
            // object would shift every later read by one object.
            if (message != null) message.serializeToStream(stream);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(show_name);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }

        /**
         * The reply is not tied to one type: the id read from the reply is looked up through
         * TLClassStore.Instance(), so the caller gets a TLObject and must test its class.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose only payload is gift_id, written as a single int64 right after the id.
     */
    public static class checkCanSendGift extends TLMethod {
        public static final int constructor = 0x1fcb8758;
        public long gift_id;

        /**
         * The caller has already read the id from the stream and passes it in; on a match, only
         * the int64 gift_id remains to be read.
         */
        public static checkCanSendGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            checkCanSendGift result = null;
            switch (constructor) {
                case 0x1fcb8758:
                    result = new TL_stars.checkCanSendGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "checkCanSendGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * gift_id is not optional, so no presence bool precedes it and the read is always exactly
         * one int64.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
        }

        /**
         * The reply type is chosen at run time from the reply's id through
         * TLClassStore.Instance(); no specific result class is fixed here.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Holds one optional reason string. It extends TLMethod, so it also carries a
     * deserializeResponse that hands off to TLClassStore.
     */
    public static class checkCanSendGiftResultFail extends TLMethod {
        public static final int constructor = 0xbe885d2e;
        public String reason;

        /**
         * Only this class's id is accepted; a mismatch is reported through doThrowOrLog and
         * returns null before any field is read.
         */
        public static checkCanSendGiftResultFail TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            checkCanSendGiftResultFail result = null;
            switch (constructor) {
                case 0xbe885d2e:
                    result = new TL_stars.checkCanSendGiftResultFail();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "checkCanSendGiftResultFail", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A false presence bool leaves reason null; a true one is followed by the string.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            reason = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Example: reason "x" is written as the id, true, then the string "x"; a null reason is
         * written as the id and false only. Each form reads back to the same null or value.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(reason != null);
            if (reason != null) stream.writeString(reason);
        }

        /**
         * Defers to TLClassStore.Instance() using the reply's id, like the other requests in this
         * group except getSavedStarGift.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Has no fields: its id alone is its whole encoding.
     */
    public static class checkCanSendGiftResultOk extends TLMethod {
        public static final int constructor = 0xca4fe946;

        /**
         * On a match there is nothing to read, so readParams consumes no bytes.
         */
        public static checkCanSendGiftResultOk TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            checkCanSendGiftResultOk result = null;
            switch (constructor) {
                case 0xca4fe946:
                    result = new TL_stars.checkCanSendGiftResultOk();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "checkCanSendGiftResultOk", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Empty because nothing follows the id; a field added to this class needs a matching write
         * in serializeToStream at the same position.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        /**
         * Writes only the id, keeping it symmetric with the empty readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }

        /**
         * Replies go through TLClassStore.Instance() keyed by the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying one list of InputSavedStarGift references; each element may be the base
     * class or any subclass that InputSavedStarGift.TLdeserialize accepts.
     */
    public static class craftStarGift extends TLMethod {
        public static final int constructor = 0x64e303ac;
        /**
         * Starts as an empty list, so a fresh request writes true, Vector.constructor and a count
         * of 0 unless the field is set to null, which writes only false.
         */
        public ArrayList<TL_stars.InputSavedStarGift> stargift = new ArrayList<>();

        /**
         * Matches only its own id; the list is read afterwards by readParams.
         */
        public static craftStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            craftStarGift result = null;
            switch (constructor) {
                case 0x64e303ac:
                    result = new TL_stars.craftStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "craftStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A true bool must be followed by Vector.constructor. Any other int32 is reported with id
         * 0 and the method returns, leaving stargift as it was and reading nothing further. A
         * count of zero or less gives an empty list, not null.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A new list replaces the field rather than adding to the old one, so reading into
                // an object that already holds elements does not merge them.
                stargift = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element brings its own id, read here, which is how a mixed list such as
                    // one TL_inputSavedStarGiftUser and one TL_inputSavedStarGiftSlug is rebuilt
                    // with the right class for each element.
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element, which InputSavedStarGift.TLdeserialize returns for an
                    // unmatched id when no exception is thrown, ends the read with only the
                    // elements parsed so far kept in the list.
                    if (v == null) return;
                    stargift.add(v);
                }
            } else {
                stargift = null;
            }
        }

        /**
         * Example: two elements are written as the id, true, Vector.constructor, 2, then each
         * element's own id and fields in list order, which is also the order readParams rebuilds
         * them.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(stargift != null);
            if (stargift != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stargift.size());
                // Every element must be non-null, since serializeToStream is called on each one
                // directly.
                for (TL_stars.InputSavedStarGift v : stargift) v.serializeToStream(stream);
            }
        }

        /**
         * Reply parsing goes through TLClassStore.Instance() with the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an optional peer followed by an optional title string.
     */
    public static class createStarGiftCollection extends TLMethod {
        public static final int constructor = 0x01049422;
        public TLRPC.InputPeer peer;
        public String title;

        /**
         * Only its own id is accepted; the peer and title follow in readParams.
         */
        public static createStarGiftCollection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            createStarGiftCollection result = null;
            switch (constructor) {
                case 0x01049422:
                    result = new TL_stars.createStarGiftCollection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "createStarGiftCollection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Order is peer first, then title, each behind its own presence bool; swapping them here
         * without swapping them in serializeToStream would read string bytes as a bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The peer's id comes from the stream and selects the InputPeer subtype through
            // TLRPC.InputPeer.TLdeserialize.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes peer then title, each as a presence bool and, only when non-null, the value.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }

        /**
         * The reply type is decided from its id through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request naming one saved gift through a single optional InputSavedStarGift.
     */
    public static class deleteStarGift extends TLMethod {
        public static final int constructor = 0xb522f29b;
        public TL_stars.InputSavedStarGift stargift;

        /**
         * Matches its own id only; the nested reference is read by readParams.
         */
        public static deleteStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            deleteStarGift result = null;
            switch (constructor) {
                case 0xb522f29b:
                    result = new TL_stars.deleteStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "deleteStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * After a true bool, the nested id goes to InputSavedStarGift.TLdeserialize, which accepts
         * the base id or any of the three TL_inputSavedStarGift ids, so the field can hold any of
         * those four classes.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            stargift = stream.readBool(exception) ? TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * The nested reference writes its own id, so the reader can tell which subclass to build.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(stargift != null);
            if (stargift != null) stargift.serializeToStream(stream);
        }

        /**
         * Reply handling is delegated to TLClassStore.Instance() by the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request pairing an optional peer with an optional slug, in that order on the stream.
     */
    public static class depositStarGift extends TLMethod {
        public static final int constructor = 0xea8cafb7;
        public TLRPC.InputPeer peer;
        public String slug;

        /**
         * Only its own id matches; both fields are optional and read in readParams.
         */
        public static depositStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            depositStarGift result = null;
            switch (constructor) {
                case 0xea8cafb7:
                    result = new TL_stars.depositStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "depositStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Two independent presence bools: the peer may be absent while the slug is present, and
         * the reverse.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes peer then slug, matching the read order; a null field costs a single false bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }

        /**
         * The reply's id selects the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with gift_id, limit and an optional offset string, in that order.
     */
    public static class getCraftStarGifts extends TLMethod {
        public static final int constructor = 0x79e7c98e;
        public long gift_id;
        public int limit;
        public String offset;

        /**
         * Its own id only; gift_id, limit and offset follow.
         */
        public static getCraftStarGifts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getCraftStarGifts result = null;
            switch (constructor) {
                case 0x79e7c98e:
                    result = new TL_stars.getCraftStarGifts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getCraftStarGifts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * gift_id and limit are always present; only offset is optional. A null offset is written
         * as false and read back as null, which differs from an empty string, written as true
         * followed by the string.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
            limit = stream.readInt32(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes the int64 gift_id, the int32 limit, then offset behind its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
        }

        /**
         * The reply class comes from TLClassStore.Instance() using the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an optional attribute list, a hash, a flags int, a gift_id, a limit, an
     * optional offset and six separate booleans.
     */
    public static class getResaleStarGifts extends TLMethod {
        public static final int constructor = 0x98b1d983;
        /**
         * Starts empty, so unless set to null it is written as a present vector with a count of 0.
         */
        public ArrayList<TLRPC.DocumentAttribute> attributes = new ArrayList<>();
        public long attributes_hash;
        /**
         * Read and written as its own int32 between attributes_hash and for_craft; none of the
         * boolean fields of this class is folded into this value by the code here.
         */
        public int flags;
        public boolean for_craft;
        public boolean fragment_only;
        public long gift_id;
        public int limit;
        public String offset;
        public boolean sort_by_num;
        public boolean sort_by_price;
        public boolean stars_only;
        public boolean ton_only;

        /**
         * Only its own id is accepted; the long field list follows in readParams.
         */
        public static getResaleStarGifts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getResaleStarGifts result = null;
            switch (constructor) {
                case 0x98b1d983:
                    result = new TL_stars.getResaleStarGifts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getResaleStarGifts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Field order is attributes, attributes_hash, flags, for_craft, fragment_only, gift_id,
         * limit, offset, sort_by_num, sort_by_price, stars_only, ton_only; serializeToStream
         * writes the same sequence and the two must change together.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                // A wrong marker is reported with id 0 and the method returns before
                // attributes_hash, so every scalar after the list keeps its earlier value.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each attribute carries its own id, read here, so the list may mix
                    // DocumentAttribute subtypes.
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // Returning on a null attribute also skips all the scalars after the list,
                    // which then keep their previous values.
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            // Reading resumes here only after every listed attribute has been read, so the hash
            // always comes from the bytes right after the vector.
            attributes_hash = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            for_craft = stream.readBool(exception);
            fragment_only = stream.readBool(exception);
            gift_id = stream.readInt64(exception);
            limit = stream.readInt32(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            sort_by_num = stream.readBool(exception);
            sort_by_price = stream.readBool(exception);
            stars_only = stream.readBool(exception);
            ton_only = stream.readBool(exception);
        }

        /**
         * Writes the fields in the order readParams expects; each boolean is written on its own
         * rather than through flags.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                // Attributes must be non-null; each writes its own id before its fields.
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeInt64(attributes_hash);
            stream.writeInt32(flags);
            stream.writeBool(for_craft);
            stream.writeBool(fragment_only);
            stream.writeInt64(gift_id);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(sort_by_num);
            stream.writeBool(sort_by_price);
            stream.writeBool(stars_only);
            stream.writeBool(ton_only);
        }

        /**
         * Reply parsing goes through TLClassStore.Instance() with the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with two optional lists, an attribute list and a list of gift ids, plus a hash,
     * flags, limit, optional offset and query strings, and four booleans.
     */
    public static class getResaleStarGiftsMerged extends TLMethod {
        public static final int constructor = 0xc72274d4;
        public ArrayList<TLRPC.DocumentAttribute> attributes = new ArrayList<>();
        public long attributes_hash;
        public int flags;
        /**
         * Holds plain 64-bit values; unlike attributes, its elements carry no id of their own, so
         * the reader cannot check element types and simply reads count int64 values.
         */
        public ArrayList<Long> gift_ids = new ArrayList<>();
        public int limit;
        public String offset;
        public String query;
        public boolean sort_by_num;
        public boolean sort_by_price;
        public boolean stars_only;
        public boolean ton_only;

        /**
         * Its own id only; both lists and the remaining fields are read in readParams.
         */
        public static getResaleStarGiftsMerged TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getResaleStarGiftsMerged result = null;
            switch (constructor) {
                case 0xc72274d4:
                    result = new TL_stars.getResaleStarGiftsMerged();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getResaleStarGiftsMerged", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Order is attributes, attributes_hash, flags, gift_ids, limit, offset, query, then
         * sort_by_num, sort_by_price, stars_only and ton_only; the write side keeps the same
         * order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker on the first list returns before attributes_hash and everything
                    // after it is read.
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            attributes_hash = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            // The second list is primitive: after Vector.constructor and the count come exactly
            // that many raw int64 values. Example: ids 7 and 9 are read from true,
            // Vector.constructor, 2, 7, 9.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    // A bad marker here returns with limit, offset, query and the four booleans
                    // left at their earlier values.
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // Replaced rather than appended to, so a second read does not keep ids from the
                // first.
                gift_ids = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    gift_ids.add(stream.readInt64(exception));
                }
            } else {
                gift_ids = null;
            }
            limit = stream.readInt32(exception);
            // offset and query are separate optional strings; either may be null independently of
            // the other.
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            query = stream.readBool(exception) ? stream.readString(exception) : null;
            sort_by_num = stream.readBool(exception);
            sort_by_price = stream.readBool(exception);
            stars_only = stream.readBool(exception);
            ton_only = stream.readBool(exception);
        }

        /**
         * Writes both lists with their presence bools and markers, then the scalars, in readParams
         * order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeInt64(attributes_hash);
            stream.writeInt32(flags);
            stream.writeBool(gift_ids != null);
            if (gift_ids != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(gift_ids.size());
                // Each Long is unboxed for writeInt64, so every entry must be non-null.
                for (Long v : gift_ids) stream.writeInt64(v);
            }
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(query != null);
            if (query != null) stream.writeString(query);
            stream.writeBool(sort_by_num);
            stream.writeBool(sort_by_price);
            stream.writeBool(stars_only);
            stream.writeBool(ton_only);
        }

        /**
         * The reply's id picks the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying a list of saved-gift references; it is the only request in this group typed
     * as TLMethod of SavedStarGift and parsing its reply with that class.
     */
    public static class getSavedStarGift extends TLMethod<TL_stars.SavedStarGift> {
        public static final int constructor = 0x3ba0ebb0;
        /**
         * Starts empty, so a fresh request writes a present vector with a count of 0 unless set to
         * null.
         */
        public ArrayList<TL_stars.InputSavedStarGift> stargift = new ArrayList<>();

        /**
         * Matches its own id; the list is read by readParams.
         */
        public static getSavedStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getSavedStarGift result = null;
            switch (constructor) {
                case 0x3ba0ebb0:
                    result = new TL_stars.getSavedStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getSavedStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A true bool must be followed by Vector.constructor, then the count and that many
         * InputSavedStarGift objects, each with its own id; a false bool sets the list to null.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                stargift = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element stops the read and keeps only the references parsed before
                    // it.
                    if (v == null) return;
                    stargift.add(v);
                }
            } else {
                stargift = null;
            }
        }

        /**
         * Writes the presence bool, then the marker, the count and each reference in order;
         * elements must be non-null.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(stargift != null);
            if (stargift != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stargift.size());
                for (TL_stars.InputSavedStarGift v : stargift) v.serializeToStream(stream);
            }
        }

        /**
         * Parsed directly as SavedStarGift instead of through TLClassStore, so any reply id other
         * than SavedStarGift's own is reported through doThrowOrLog and yields null, since
         * SavedStarGift.TLdeserialize has no subclass cases.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_stars.SavedStarGift.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with a collection_id, six exclusion booleans, a flags int, a limit, an optional
     * offset, an optional peer and two more booleans.
     */
    public static class getSavedStarGifts extends TLMethod {
        public static final int constructor = 0xd054dc6c;
        public int collection_id;
        public boolean exclude_saved;
        public boolean exclude_unique;
        public boolean exclude_unlimited;
        public boolean exclude_unsaved;
        public boolean exclude_unupgradable;
        public boolean exclude_upgradable;
        public int flags;
        public int limit;
        public String offset;
        public TLRPC.InputPeer peer;
        public boolean peer_color_available;
        public boolean sort_by_value;

        /**
         * Only its own id is accepted; the fields follow in readParams.
         */
        public static getSavedStarGifts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getSavedStarGifts result = null;
            switch (constructor) {
                case 0xd054dc6c:
                    result = new TL_stars.getSavedStarGifts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getSavedStarGifts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads collection_id, the six exclude booleans in declaration order, flags, limit,
         * offset, peer, peer_color_available and sort_by_value; any reordering needs the same
         * change in serializeToStream.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            collection_id = stream.readInt32(exception);
            exclude_saved = stream.readBool(exception);
            exclude_unique = stream.readBool(exception);
            exclude_unlimited = stream.readBool(exception);
            exclude_unsaved = stream.readBool(exception);
            exclude_unupgradable = stream.readBool(exception);
            exclude_upgradable = stream.readBool(exception);
            flags = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            // The peer's id read here selects the InputPeer subtype; a false bool leaves peer
            // null.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            peer_color_available = stream.readBool(exception);
            sort_by_value = stream.readBool(exception);
        }

        /**
         * Writes the same sequence readParams reads; the booleans are each written separately and
         * are not merged into flags.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(collection_id);
            stream.writeBool(exclude_saved);
            stream.writeBool(exclude_unique);
            stream.writeBool(exclude_unlimited);
            stream.writeBool(exclude_unsaved);
            stream.writeBool(exclude_unupgradable);
            stream.writeBool(exclude_upgradable);
            stream.writeInt32(flags);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(peer_color_available);
            stream.writeBool(sort_by_value);
        }

        /**
         * The reply's id selects the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with a 64-bit hash followed by an optional peer.
     */
    public static class getStarGiftCollections extends TLMethod {
        public static final int constructor = 0xcdd17a3e;
        public long hash;
        public TLRPC.InputPeer peer;

        /**
         * Its own id only; the hash and peer follow.
         */
        public static getStarGiftCollections TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getStarGiftCollections result = null;
            switch (constructor) {
                case 0xcdd17a3e:
                    result = new TL_stars.getStarGiftCollections();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getStarGiftCollections", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * hash is always present; only the peer sits behind a presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the int64 hash, then the peer's presence bool and, when set, the peer with its
         * own id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        /**
         * Reply parsing goes through TLClassStore.Instance() keyed by the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose only payload is gift_id, written as one int64.
     */
    public static class getStarGiftUpgradeAttributes extends TLMethod {
        public static final int constructor = 0x60e62808;
        public long gift_id;

        /**
         * On a match only the int64 gift_id remains to be read.
         */
        public static getStarGiftUpgradeAttributes TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getStarGiftUpgradeAttributes result = null;
            switch (constructor) {
                case 0x60e62808:
                    result = new TL_stars.getStarGiftUpgradeAttributes();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getStarGiftUpgradeAttributes", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * No presence bool: gift_id is always read, so the request always takes exactly one int64
         * after its id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
        }

        /**
         * The reply type comes from TLClassStore.Instance() by the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request naming a gift by an optional slug string.
     */
    public static class getUniqueStarGift extends TLMethod {
        public static final int constructor = 0x7df53100;
        public String slug;

        /**
         * Its own id only; the slug follows in readParams.
         */
        public static getUniqueStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getUniqueStarGift result = null;
            switch (constructor) {
                case 0x7df53100:
                    result = new TL_stars.getUniqueStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getUniqueStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A false bool leaves slug null; a true one is followed by the string.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * A null slug is written as a single false bool after the id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }

        /**
         * Reply handling is delegated to TLClassStore.Instance() with the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Base reference type for a saved gift with no fields of its own; its static reader also
     * builds the three subclasses TL_inputSavedStarGiftChat, TL_inputSavedStarGiftSlug and
     * TL_inputSavedStarGiftUser.
     */
    public static class InputSavedStarGift extends TLObject {
        public static final int constructor = 0x6798583d;

        /**
         * Chooses the class from constructor: the base id gives a bare InputSavedStarGift, and the
         * other three cases give a subclass whose own readParams then reads its fields. The
         * declared return type stays the base, so callers test the subclass with instanceof.
         */
        public static InputSavedStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputSavedStarGift result = null;
            switch (constructor) {
                case 0x6798583d:
                    result = new TL_stars.InputSavedStarGift();
                    break;
                case 0x4c1cafb6:
                    result = new TL_stars.TL_inputSavedStarGiftChat();
                    break;
                case 0xb11cc67e:
                    result = new TL_stars.TL_inputSavedStarGiftSlug();
                    break;
                case 0xa4128b55:
                    result = new TL_stars.TL_inputSavedStarGiftUser();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "InputSavedStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base encoding is its id alone; each subclass overrides this and serializeToStream
         * with its own fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        /**
         * Writes only the base id; an instance of a subclass writes that subclass's id through its
         * override.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Fieldless type that also serves as the base of paidReactionPrivacyDefault and
     * paidReactionPrivacyPeer; its static reader builds any of the three by id.
     */
    public static class paidReactionPrivacyAnonymous extends TLObject {
        public static final int constructor = 0xda8cb2e1;

        /**
         * Three ids are accepted: its own gives a bare instance, and the others give
         * paidReactionPrivacyDefault or paidReactionPrivacyPeer, so callers distinguish them with
         * instanceof.
         */
        public static paidReactionPrivacyAnonymous TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            paidReactionPrivacyAnonymous result = null;
            switch (constructor) {
                case 0xda8cb2e1:
                    result = new TL_stars.paidReactionPrivacyAnonymous();
                    break;
                case 0xfbc8f051:
                    result = new TL_stars.paidReactionPrivacyDefault();
                    break;
                case 0x1966c13b:
                    result = new TL_stars.paidReactionPrivacyPeer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "paidReactionPrivacyAnonymous", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Nothing follows this class's id, so reading consumes no bytes.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        /**
         * Writes only this class's id; subclasses override this to write their own.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Subclass with no fields of its own; its id differs from the base's, so the two stay distinct
     * when read back.
     */
    public static class paidReactionPrivacyDefault extends TL_stars.paidReactionPrivacyAnonymous {
        public static final int constructor = 0xfbc8f051;

        /**
         * Accepts only its own id, unlike the base's reader, which also reaches this class through
         * its second case.
         */
        public static paidReactionPrivacyDefault TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            paidReactionPrivacyDefault result = null;
            switch (constructor) {
                case 0xfbc8f051:
                    result = new TL_stars.paidReactionPrivacyDefault();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "paidReactionPrivacyDefault", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * No fields, so nothing is read after the id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        /**
         * Writes this subclass's id only.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Subclass adding one optional peer after its id.
     */
    public static class paidReactionPrivacyPeer extends TL_stars.paidReactionPrivacyAnonymous {
        public static final int constructor = 0x1966c13b;
        public TLRPC.InputPeer peer;

        /**
         * Its own id only; reading through paidReactionPrivacyAnonymous.TLdeserialize also lands
         * here for this id.
         */
        public static paidReactionPrivacyPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            paidReactionPrivacyPeer result = null;
            switch (constructor) {
                case 0x1966c13b:
                    result = new TL_stars.paidReactionPrivacyPeer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "paidReactionPrivacyPeer", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A false presence bool leaves peer null; a true one is followed by the peer's id and
         * fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this subclass's id, then the peer's presence bool and, when set, the peer.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }
    }

    /**
     * Record for one saved gift: timing and state values, an optional list of collection ids, an
     * optional nested StarGift, a message id and a saved id.
     */
    public static class SavedStarGift extends TLObject {
        public static final int constructor = 0xd826f9b5;
        public int can_craft_at;
        public boolean can_upgrade;
        /**
         * Starts empty, so a fresh object writes a present vector with a count of 0 unless set to
         * null.
         */
        public ArrayList<Integer> collection_id = new ArrayList<>();
        public int date;
        public int flags;
        public TL_stars.StarGift gift;
        public int msg_id;
        public boolean pinned_to_top;
        public long saved_id;
        public boolean unsaved;

        /**
         * Has no subclass cases, so only its own id yields an object; getSavedStarGift relies on
         * this reader for its reply.
         */
        public static SavedStarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            SavedStarGift result = null;
            switch (constructor) {
                case 0xd826f9b5:
                    result = new TL_stars.SavedStarGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "SavedStarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads can_craft_at, can_upgrade, collection_id, date, flags, gift, msg_id,
         * pinned_to_top, saved_id and unsaved, in that order; serializeToStream writes the same
         * sequence.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            can_craft_at = stream.readInt32(exception);
            can_upgrade = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker returns before date, so every later field keeps its earlier
                    // value.
                    return;
                }
                int count = stream.readInt32(exception);
                collection_id = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Elements are raw int32 values with no id each. Example: collection ids 3 and
                    // 5 are read from true, Vector.constructor, 2, 3, 5.
                    collection_id.add(stream.readInt32(exception));
                }
            } else {
                collection_id = null;
            }
            date = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            // The nested id goes to StarGift.TLdeserialize, so gift may be a plain StarGift or a
            // TL_starGiftCollection, TL_starGiftUnique or starGiftUpgradePreview.
            gift = stream.readBool(exception) ? TL_stars.StarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            msg_id = stream.readInt32(exception);
            pinned_to_top = stream.readBool(exception);
            saved_id = stream.readInt64(exception);
            unsaved = stream.readBool(exception);
        }

        /**
         * Mirror of readParams; the nested gift writes its own id, which is what lets the reader
         * pick its subclass.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(can_craft_at);
            stream.writeBool(can_upgrade);
            stream.writeBool(collection_id != null);
            if (collection_id != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(collection_id.size());
                // Each Integer is unboxed for writeInt32, so every entry must be non-null.
                for (Integer v : collection_id) stream.writeInt32(v);
            }
            stream.writeInt32(date);
            stream.writeInt32(flags);
            stream.writeBool(gift != null);
            if (gift != null) gift.serializeToStream(stream);
            stream.writeInt32(msg_id);
            stream.writeBool(pinned_to_top);
            stream.writeInt64(saved_id);
            stream.writeBool(unsaved);
        }
    }

    /**
     * Request with amount, duration, random_id and an optional slug, in that order.
     */
    public static class sendStarGiftOnchainOffer extends TLMethod {
        public static final int constructor = 0xcd4d8fb0;
        public long amount;
        public int duration;
        public long random_id;
        public String slug;

        /**
         * Its own id only; the four fields follow in readParams.
         */
        public static sendStarGiftOnchainOffer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            sendStarGiftOnchainOffer result = null;
            switch (constructor) {
                case 0xcd4d8fb0:
                    result = new TL_stars.sendStarGiftOnchainOffer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "sendStarGiftOnchainOffer", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * amount, duration and random_id are always present; only slug is behind a presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            duration = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes int64 amount, int32 duration, int64 random_id, then slug behind its presence
         * bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeInt32(duration);
            stream.writeInt64(random_id);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }

        /**
         * The reply's id selects the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Base gift type with a long field list; TL_starGiftCollection, TL_starGiftUnique and
     * starGiftUpgradePreview inherit these fields, repeat this read and write sequence in their
     * own overrides, and append their own fields after title.
     */
    public static class StarGift extends TLObject {
        public static final int constructor = 0xab348277;
        /**
         * Starts empty, so a fresh gift writes a present vector with a count of 0 unless set to
         * null.
         */
        public ArrayList<TLRPC.DocumentAttribute> attributes = new ArrayList<>();
        public boolean auction;
        public String auction_slug;
        public int auction_start_date;
        public long availability_resale;
        public boolean birthday;
        public boolean can_upgrade;
        public int first_sale_date;
        public boolean fixed_sale;
        public String gift_address;
        public long gift_id;
        public int gifts_per_round;
        public long id;
        public int last_sale_date;
        public boolean limited;
        public boolean limited_per_user;
        public int locked_until_date;
        public long num;
        public boolean onchain_sale;
        public int per_user_remains;
        public int per_user_total;
        public boolean require_premium;
        /**
         * Each element is a StarsAmount or, through that class's reader, a TL_starsTonAmount.
         */
        public ArrayList<TL_stars.StarsAmount> resell_amount = new ArrayList<>();
        public String slug;
        public boolean sold_out;
        public long stars;
        public TLRPC.Document sticker;
        public String title;

        /**
         * Returns sticker; TL_starGiftUnique overrides this to prefer the document of a model
         * attribute.
         */
        public TLRPC.Document getDocument() {
            return sticker;
        }

        /**
         * Four ids are accepted: its own gives a plain StarGift, the other three give a subclass
         * whose own readParams reads the longer layout, so callers check the subclass with
         * instanceof.
         */
        public static StarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarGift result = null;
            switch (constructor) {
                case 0xab348277:
                    result = new TL_stars.StarGift();
                    break;
                case 0x9d518080:
                    result = new TL_stars.TL_starGiftCollection();
                    break;
                case 0x8b9b4738:
                    result = new TL_stars.TL_starGiftUnique();
                    break;
                case 0x7cee3d80:
                    result = new TL_stars.starGiftUpgradePreview();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Field order is attributes, the auction fields, availability_resale through
         * require_premium, resell_amount, slug, sold_out, stars, sticker and title. The three
         * subclasses read this same prefix in their own overrides, so a change here must be copied
         * there and into every serializeToStream.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker on the first list returns before auction, leaving every later
                    // field at its earlier value.
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null attribute returns at once, so every scalar after the list is left
                    // unread.
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            auction = stream.readBool(exception);
            // auction_slug and gift_address, slug and title are the optional strings here, each
            // preceded by its own presence bool.
            auction_slug = stream.readBool(exception) ? stream.readString(exception) : null;
            auction_start_date = stream.readInt32(exception);
            availability_resale = stream.readInt64(exception);
            birthday = stream.readBool(exception);
            can_upgrade = stream.readBool(exception);
            first_sale_date = stream.readInt32(exception);
            fixed_sale = stream.readBool(exception);
            gift_address = stream.readBool(exception) ? stream.readString(exception) : null;
            gift_id = stream.readInt64(exception);
            gifts_per_round = stream.readInt32(exception);
            id = stream.readInt64(exception);
            last_sale_date = stream.readInt32(exception);
            limited = stream.readBool(exception);
            limited_per_user = stream.readBool(exception);
            locked_until_date = stream.readInt32(exception);
            num = stream.readInt64(exception);
            onchain_sale = stream.readBool(exception);
            per_user_remains = stream.readInt32(exception);
            per_user_total = stream.readInt32(exception);
            require_premium = stream.readBool(exception);
            // The second list in this layout; it is read only after require_premium, and its
            // elements bring their own ids.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker here returns before slug, sold_out, stars, sticker and title
                    // are read.
                    return;
                }
                int count = stream.readInt32(exception);
                resell_amount = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.StarsAmount v = TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null amount ends the read with the amounts parsed so far and leaves the
                    // rest of the layout unread.
                    if (v == null) return;
                    resell_amount.add(v);
                }
            } else {
                resell_amount = null;
            }
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            sold_out = stream.readBool(exception);
            stars = stream.readInt64(exception);
            // The sticker's id is read here and passed to TLRPC.Document.TLdeserialize; a false
            // bool leaves sticker null.
            sticker = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes the base id and the fields in readParams order; subclasses override this with
         * their own id and the same prefix.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeBool(auction);
            stream.writeBool(auction_slug != null);
            if (auction_slug != null) stream.writeString(auction_slug);
            stream.writeInt32(auction_start_date);
            stream.writeInt64(availability_resale);
            stream.writeBool(birthday);
            stream.writeBool(can_upgrade);
            stream.writeInt32(first_sale_date);
            stream.writeBool(fixed_sale);
            stream.writeBool(gift_address != null);
            if (gift_address != null) stream.writeString(gift_address);
            stream.writeInt64(gift_id);
            stream.writeInt32(gifts_per_round);
            stream.writeInt64(id);
            stream.writeInt32(last_sale_date);
            stream.writeBool(limited);
            stream.writeBool(limited_per_user);
            stream.writeInt32(locked_until_date);
            stream.writeInt64(num);
            stream.writeBool(onchain_sale);
            stream.writeInt32(per_user_remains);
            stream.writeInt32(per_user_total);
            stream.writeBool(require_premium);
            stream.writeBool(resell_amount != null);
            if (resell_amount != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(resell_amount.size());
                // Each amount writes its own id, so a TL_starsTonAmount keeps its class when read
                // back.
                for (TL_stars.StarsAmount v : resell_amount) v.serializeToStream(stream);
            }
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
            stream.writeBool(sold_out);
            stream.writeInt64(stars);
            stream.writeBool(sticker != null);
            if (sticker != null) sticker.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }
    }

    /**
     * Base attribute type with an optional name; its static reader also builds six subclasses,
     * each of which writes the name first and then its own fields.
     */
    public static class StarGiftAttribute extends TLObject {
        public static final int constructor = 0xd2a0218f;
        public String name;
        public Object rarity;

        /**
         * Seven ids are accepted, the base's and six subclasses'; each subclass's readParams reads
         * the name and then its own fields.
         */
        public static StarGiftAttribute TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarGiftAttribute result = null;
            switch (constructor) {
                case 0xd2a0218f:
                    result = new TL_stars.StarGiftAttribute();
                    break;
                case 0xab5e6a6b:
                    result = new TL_stars.starGiftAttributeBackdrop();
                    break;
                case 0x5f7c90c5:
                    result = new TL_stars.starGiftAttributeIdBackdrop();
                    break;
                case 0xbfee542e:
                    result = new TL_stars.starGiftAttributeIdModel();
                    break;
                case 0x2a4c6672:
                    result = new TL_stars.starGiftAttributeIdPattern();
                    break;
                case 0xdf85dafb:
                    result = new TL_stars.starGiftAttributeModel();
                    break;
                case 0xdc039964:
                    result = new TL_stars.starGiftAttributePattern();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarGiftAttribute", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base layout is just the name behind a presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes the base id, then the name's presence bool and, when set, the name.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
        }
    }

    /**
     * Attribute with the base name, a backdrop_id and three int32 colour values.
     */
    public static class starGiftAttributeBackdrop extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0xab5e6a6b;
        public long backdrop_id;
        public int center_color;
        public int edge_color;
        public int pattern_color;

        /**
         * Accepts only its own id; StarGiftAttribute.TLdeserialize also reaches this class through
         * its second case.
         */
        public static starGiftAttributeBackdrop TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributeBackdrop result = null;
            switch (constructor) {
                case 0xab5e6a6b:
                    result = new TL_stars.starGiftAttributeBackdrop();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributeBackdrop", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Repeats the base's name read instead of calling super.readParams, then reads
         * backdrop_id, center_color, edge_color and pattern_color in that order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            backdrop_id = stream.readInt64(exception);
            center_color = stream.readInt32(exception);
            edge_color = stream.readInt32(exception);
            pattern_color = stream.readInt32(exception);
        }

        /**
         * Writes this subclass's id, the name, then the id and the three colours in the order
         * readParams reads them.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeInt64(backdrop_id);
            stream.writeInt32(center_color);
            stream.writeInt32(edge_color);
            stream.writeInt32(pattern_color);
        }
    }

    /**
     * Attribute with the base name and one backdrop_id.
     */
    public static class starGiftAttributeIdBackdrop extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0x5f7c90c5;
        public long backdrop_id;

        /**
         * Its own id only; the base reader also builds this class for this id.
         */
        public static starGiftAttributeIdBackdrop TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributeIdBackdrop result = null;
            switch (constructor) {
                case 0x5f7c90c5:
                    result = new TL_stars.starGiftAttributeIdBackdrop();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributeIdBackdrop", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the name behind its presence bool, then the int64 backdrop_id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            backdrop_id = stream.readInt64(exception);
        }

        /**
         * Writes this subclass's id, the name, then backdrop_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeInt64(backdrop_id);
        }
    }

    /**
     * Attribute with the base name and one document_id.
     */
    public static class starGiftAttributeIdModel extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0xbfee542e;
        public long document_id;

        /**
         * Accepts its own id only; the base reader also dispatches this id here.
         */
        public static starGiftAttributeIdModel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributeIdModel result = null;
            switch (constructor) {
                case 0xbfee542e:
                    result = new TL_stars.starGiftAttributeIdModel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributeIdModel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the name, then the int64 document_id; unlike starGiftAttributeModel, no nested
         * document object is read.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            document_id = stream.readInt64(exception);
        }

        /**
         * Writes this subclass's id, the name, then document_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeInt64(document_id);
        }
    }

    /**
     * Same layout as starGiftAttributeIdModel under a different id: the base name and one
     * document_id.
     */
    public static class starGiftAttributeIdPattern extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0x2a4c6672;
        public long document_id;

        /**
         * Matches its own id only; the two classes with this layout differ on the wire only by id.
         */
        public static starGiftAttributeIdPattern TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributeIdPattern result = null;
            switch (constructor) {
                case 0x2a4c6672:
                    result = new TL_stars.starGiftAttributeIdPattern();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributeIdPattern", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the name, then the int64 document_id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            document_id = stream.readInt64(exception);
        }

        /**
         * Writes this subclass's id, the name, then document_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeInt64(document_id);
        }
    }

    /**
     * Attribute with the base name and an optional nested document; TL_starGiftUnique.getDocument
     * looks for this class.
     */
    public static class starGiftAttributeModel extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0xdf85dafb;
        public TLRPC.Document document;

        /**
         * Its own id only; StarGiftAttribute.TLdeserialize reaches this class for the same id.
         */
        public static starGiftAttributeModel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributeModel result = null;
            switch (constructor) {
                case 0xdf85dafb:
                    result = new TL_stars.starGiftAttributeModel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributeModel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the name, then a presence bool and, if true, the document's id and fields through
         * TLRPC.Document.TLdeserialize.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            document = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this subclass's id, the name, then the document behind its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeBool(document != null);
            if (document != null) document.serializeToStream(stream);
        }
    }

    /**
     * Same layout as starGiftAttributeModel under a different id: the name and an optional nested
     * document.
     */
    public static class starGiftAttributePattern extends TL_stars.StarGiftAttribute {
        public static final int constructor = 0xdc039964;
        public TLRPC.Document document;

        /**
         * Accepts only its own id; the base reader also builds this class for it.
         */
        public static starGiftAttributePattern TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftAttributePattern result = null;
            switch (constructor) {
                case 0xdc039964:
                    result = new TL_stars.starGiftAttributePattern();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftAttributePattern", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the name, then the document behind its presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            document = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this subclass's id, the name, then the optional document.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeBool(document != null);
            if (document != null) document.serializeToStream(stream);
        }
    }

    /**
     * Fieldless base for auction state; its static reader also builds TL_starGiftAuctionState and
     * TL_starGiftAuctionStateFinished.
     */
    public static class StarGiftAuctionState extends TLObject {
        public static final int constructor = 0x949bd7e9;

        /**
         * Three ids are accepted; the subclass chosen decides whether any fields follow, since
         * only TL_starGiftAuctionState has fields.
         */
        public static StarGiftAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarGiftAuctionState result = null;
            switch (constructor) {
                case 0x949bd7e9:
                    result = new TL_stars.StarGiftAuctionState();
                    break;
                case 0xf28f6d96:
                    result = new TL_stars.TL_starGiftAuctionState();
                    break;
                case 0x81a5fc09:
                    result = new TL_stars.TL_starGiftAuctionStateFinished();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarGiftAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The base encoding is the id alone.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Holds an int64 amount followed by an optional nft_address string.
     */
    public static class starGiftDepositPayload extends TLObject {
        public static final int constructor = 0xaa35bafe;
        public long amount;
        public String nft_address;

        /**
         * Its own id only; amount and nft_address follow.
         */
        public static starGiftDepositPayload TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftDepositPayload result = null;
            switch (constructor) {
                case 0xaa35bafe:
                    result = new TL_stars.starGiftDepositPayload();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftDepositPayload", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * amount is always present; nft_address sits behind a presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            nft_address = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes the id, amount, then nft_address with its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeBool(nft_address != null);
            if (nft_address != null) stream.writeString(nft_address);
        }
    }

    /**
     * StarGift subclass that appends an optional list of StarGiftAttribute objects after the
     * inherited layout.
     */
    public static class starGiftUpgradePreview extends TL_stars.StarGift {
        public static final int constructor = 0x7cee3d80;
        /**
         * Starts empty, so a fresh preview writes a present vector with a count of 0 unless set to
         * null.
         */
        public ArrayList<TL_stars.StarGiftAttribute> sample_attributes = new ArrayList<>();

        /**
         * Its own id only; StarGift.TLdeserialize also dispatches this id here.
         */
        public static starGiftUpgradePreview TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            starGiftUpgradePreview result = null;
            switch (constructor) {
                case 0x7cee3d80:
                    result = new TL_stars.starGiftUpgradePreview();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "starGiftUpgradePreview", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Repeats the whole StarGift read sequence field by field rather than calling
         * super.readParams, then reads sample_attributes last; the prefix must match
         * StarGift.readParams exactly.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker on attributes returns before auction and all later fields,
                    // sample_attributes included.
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            auction = stream.readBool(exception);
            auction_slug = stream.readBool(exception) ? stream.readString(exception) : null;
            auction_start_date = stream.readInt32(exception);
            availability_resale = stream.readInt64(exception);
            birthday = stream.readBool(exception);
            can_upgrade = stream.readBool(exception);
            first_sale_date = stream.readInt32(exception);
            fixed_sale = stream.readBool(exception);
            gift_address = stream.readBool(exception) ? stream.readString(exception) : null;
            gift_id = stream.readInt64(exception);
            gifts_per_round = stream.readInt32(exception);
            id = stream.readInt64(exception);
            last_sale_date = stream.readInt32(exception);
            limited = stream.readBool(exception);
            limited_per_user = stream.readBool(exception);
            locked_until_date = stream.readInt32(exception);
            num = stream.readInt64(exception);
            onchain_sale = stream.readBool(exception);
            per_user_remains = stream.readInt32(exception);
            per_user_total = stream.readInt32(exception);
            require_premium = stream.readBool(exception);
            // The resell_amount list sits in the middle of the layout, after require_premium,
            // exactly as in the base.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                resell_amount = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.StarsAmount v = TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    resell_amount.add(v);
                }
            } else {
                resell_amount = null;
            }
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            sold_out = stream.readBool(exception);
            stars = stream.readInt64(exception);
            sticker = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            // The list specific to this class comes after title, the last inherited field.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                sample_attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element's id picks one of the seven StarGiftAttribute classes, so the
                    // list can mix backdrop, model and pattern attributes.
                    TL_stars.StarGiftAttribute v = TL_stars.StarGiftAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null attribute stops the read and keeps only the attributes parsed before
                    // it.
                    if (v == null) return;
                    sample_attributes.add(v);
                }
            } else {
                sample_attributes = null;
            }
        }

        /**
         * Writes this subclass's id, the whole StarGift layout, then sample_attributes; the prefix
         * must stay byte-for-byte the same as StarGift.serializeToStream.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeBool(auction);
            stream.writeBool(auction_slug != null);
            if (auction_slug != null) stream.writeString(auction_slug);
            stream.writeInt32(auction_start_date);
            stream.writeInt64(availability_resale);
            stream.writeBool(birthday);
            stream.writeBool(can_upgrade);
            stream.writeInt32(first_sale_date);
            stream.writeBool(fixed_sale);
            stream.writeBool(gift_address != null);
            if (gift_address != null) stream.writeString(gift_address);
            stream.writeInt64(gift_id);
            stream.writeInt32(gifts_per_round);
            stream.writeInt64(id);
            stream.writeInt32(last_sale_date);
            stream.writeBool(limited);
            stream.writeBool(limited_per_user);
            stream.writeInt32(locked_until_date);
            stream.writeInt64(num);
            stream.writeBool(onchain_sale);
            stream.writeInt32(per_user_remains);
            stream.writeInt32(per_user_total);
            stream.writeBool(require_premium);
            stream.writeBool(resell_amount != null);
            if (resell_amount != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(resell_amount.size());
                for (TL_stars.StarsAmount v : resell_amount) v.serializeToStream(stream);
            }
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
            stream.writeBool(sold_out);
            stream.writeInt64(stars);
            stream.writeBool(sticker != null);
            if (sticker != null) sticker.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(sample_attributes != null);
            if (sample_attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(sample_attributes.size());
                // Each attribute writes its own id and must be non-null.
                for (TL_stars.StarGiftAttribute v : sample_attributes) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Amount type holding one int64; TL_starsTonAmount shares the layout under a different id.
     */
    public static class StarsAmount extends TLObject {
        public static final int constructor = 0x3fc91732;
        public long amount;

        /**
         * Builds the base StarsAmount, never TL_starsTonAmount, so the result serializes with the
         * base id; for example ofStars(50) writes the base id and then 50.
         */
        public static StarsAmount ofStars(long stars) {
            StarsAmount amount = new StarsAmount();
            amount.amount = stars;
            return amount;
        }

        /**
         * Two ids are accepted; both layouts read one int64, so only the class of the result shows
         * which id was on the stream.
         */
        public static StarsAmount TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarsAmount result = null;
            switch (constructor) {
                case 0x3fc91732:
                    result = new TL_stars.StarsAmount();
                    break;
                case 0xd71fbc61:
                    result = new TL_stars.TL_starsTonAmount();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarsAmount", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * One int64, with no presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
        }

        /**
         * Writes the base id then amount; TL_starsTonAmount overrides this to write its own id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
        }
    }

    /**
     * Record of an int64 id, an optional title and an int64 until_date.
     */
    public static class StarsSubscription extends TLObject {
        public static final int constructor = 0xb9f88984;
        public long id;
        public String title;
        public long until_date;

        /**
         * Only its own id is accepted.
         */
        public static StarsSubscription TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarsSubscription result = null;
            switch (constructor) {
                case 0xb9f88984:
                    result = new TL_stars.StarsSubscription();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarsSubscription", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads id, then title behind its presence bool, then until_date; until_date is an int64
         * here, not an int32.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            until_date = stream.readInt64(exception);
        }

        /**
         * Writes the same three fields in the same order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeInt64(until_date);
        }
    }

    /**
     * Transaction record with an optional amount, a date, an optional media list, a failed flag,
     * an optional string id, a msg_id, an optional peer and a pending flag.
     */
    public static class StarsTransaction extends TLObject {
        public static final int constructor = 0x960e2fc5;
        public TL_stars.StarsAmount amount;
        public int date;
        /**
         * Starts empty, so a fresh transaction writes a present vector with a count of 0 unless
         * set to null.
         */
        public ArrayList<TLRPC.MessageMedia> extended_media = new ArrayList<>();
        public boolean failed;
        public String id;
        public int msg_id;
        public TLRPC.Peer peer;
        public boolean pending;

        /**
         * Only its own id yields an object.
         */
        public static StarsTransaction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarsTransaction result = null;
            switch (constructor) {
                case 0x960e2fc5:
                    result = new TL_stars.StarsTransaction();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "StarsTransaction", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads amount, date, extended_media, failed, id, msg_id, peer and pending, in that order,
         * matching serializeToStream.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The amount's id decides between StarsAmount and TL_starsTonAmount.
            amount = stream.readBool(exception) ? TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            date = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker returns before failed, leaving it and every later field at its
                    // earlier value.
                    return;
                }
                int count = stream.readInt32(exception);
                extended_media = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.MessageMedia v = TLRPC.MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null media entry ends the read and leaves failed, id, msg_id, peer and
                    // pending unread.
                    if (v == null) return;
                    extended_media.add(v);
                }
            } else {
                extended_media = null;
            }
            failed = stream.readBool(exception);
            // The id field here is a string, unlike the int64 ids of most other classes in this
            // group.
            id = stream.readBool(exception) ? stream.readString(exception) : null;
            msg_id = stream.readInt32(exception);
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            pending = stream.readBool(exception);
        }

        /**
         * Writes the fields in readParams order; list entries must be non-null.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(amount != null);
            if (amount != null) amount.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeBool(extended_media != null);
            if (extended_media != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(extended_media.size());
                for (TLRPC.MessageMedia v : extended_media) v.serializeToStream(stream);
            }
            stream.writeBool(failed);
            stream.writeBool(id != null);
            if (id != null) stream.writeString(id);
            stream.writeInt32(msg_id);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(pending);
        }
    }

    /**
     * Record of an int64 amount, an int32 date and an int32 pos.
     */
    public static class TL_AuctionBidLevel extends TLObject {
        public static final int constructor = 0xf30a1e6b;
        public long amount;
        public int date;
        public int pos;

        /**
         * Its own id only.
         */
        public static TL_AuctionBidLevel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_AuctionBidLevel result = null;
            switch (constructor) {
                case 0xf30a1e6b:
                    result = new TL_stars.TL_AuctionBidLevel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_AuctionBidLevel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Three fixed fields, no presence bools: int64, int32, int32.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            date = stream.readInt32(exception);
            pos = stream.readInt32(exception);
        }

        /**
         * Writes amount, date and pos after the id, in that order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeInt32(date);
            stream.writeInt32(pos);
        }
    }

    /**
     * Request with a canceled flag, an optional peer and a subscription_id.
     */
    public static class TL_changeStarsSubscription extends TLMethod {
        public static final int constructor = 0x0304f0ce;
        public boolean canceled;
        public TLRPC.InputPeer peer;
        public long subscription_id;

        /**
         * Only its own id is accepted.
         */
        public static TL_changeStarsSubscription TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_changeStarsSubscription result = null;
            switch (constructor) {
                case 0x0304f0ce:
                    result = new TL_stars.TL_changeStarsSubscription();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_changeStarsSubscription", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * canceled is read first as a plain bool, then the peer behind its presence bool, then the
         * int64 subscription_id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            canceled = stream.readBool(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            subscription_id = stream.readInt64(exception);
        }

        /**
         * Writes the same order readParams reads.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canceled);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeInt64(subscription_id);
        }

        /**
         * The reply class is chosen from its id through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Saved-gift reference by an optional peer and a saved_id.
     */
    public static class TL_inputSavedStarGiftChat extends TL_stars.InputSavedStarGift {
        public static final int constructor = 0x4c1cafb6;
        public TLRPC.InputPeer peer;
        public long saved_id;

        /**
         * Accepts its own id only; InputSavedStarGift.TLdeserialize also builds this class for it.
         */
        public static TL_inputSavedStarGiftChat TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputSavedStarGiftChat result = null;
            switch (constructor) {
                case 0x4c1cafb6:
                    result = new TL_stars.TL_inputSavedStarGiftChat();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputSavedStarGiftChat", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the peer behind its presence bool, then the int64 saved_id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            saved_id = stream.readInt64(exception);
        }

        /**
         * Writes this subclass's id, the optional peer, then saved_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeInt64(saved_id);
        }
    }

    /**
     * Saved-gift reference by an optional slug string.
     */
    public static class TL_inputSavedStarGiftSlug extends TL_stars.InputSavedStarGift {
        public static final int constructor = 0xb11cc67e;
        public String slug;

        /**
         * Its own id only; the base reader also reaches this class.
         */
        public static TL_inputSavedStarGiftSlug TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputSavedStarGiftSlug result = null;
            switch (constructor) {
                case 0xb11cc67e:
                    result = new TL_stars.TL_inputSavedStarGiftSlug();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputSavedStarGiftSlug", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * A false bool leaves slug null.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes this subclass's id, then the slug behind its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }
    }

    /**
     * Saved-gift reference by a single int32 msg_id.
     */
    public static class TL_inputSavedStarGiftUser extends TL_stars.InputSavedStarGift {
        public static final int constructor = 0xa4128b55;
        public int msg_id;

        /**
         * Matches only its own id.
         */
        public static TL_inputSavedStarGiftUser TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputSavedStarGiftUser result = null;
            switch (constructor) {
                case 0xa4128b55:
                    result = new TL_stars.TL_inputSavedStarGiftUser();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputSavedStarGiftUser", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * One int32, with no presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            msg_id = stream.readInt32(exception);
        }

        /**
         * Writes this subclass's id, then msg_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(msg_id);
        }
    }

    /**
     * Holds one int64 gift_id after its id.
     */
    public static class TL_inputStarGiftAuction extends TLObject {
        public static final int constructor = 0x91ba93c7;
        public long gift_id;

        /**
         * Its own id only.
         */
        public static TL_inputStarGiftAuction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputStarGiftAuction result = null;
            switch (constructor) {
                case 0x91ba93c7:
                    result = new TL_stars.TL_inputStarGiftAuction();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputStarGiftAuction", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the int64 gift_id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift_id = stream.readInt64(exception);
        }

        /**
         * Writes the id, then gift_id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(gift_id);
        }
    }

    /**
     * Request with inbound, an optional offset, outbound and an optional peer, in that order.
     */
    public static class TL_payments_getStarsTransactions extends TLMethod {
        public static final int constructor = 0x0ab9730b;
        public boolean inbound;
        public String offset;
        public boolean outbound;
        public TLRPC.InputPeer peer;

        /**
         * Only its own id is accepted.
         */
        public static TL_payments_getStarsTransactions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_payments_getStarsTransactions result = null;
            switch (constructor) {
                case 0x0ab9730b:
                    result = new TL_stars.TL_payments_getStarsTransactions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_payments_getStarsTransactions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * inbound and outbound are plain bools read on either side of offset; offset and peer each
         * sit behind their own presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            inbound = stream.readBool(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            outbound = stream.readBool(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes inbound, offset, outbound and peer in the order readParams reads them.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(inbound);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(outbound);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        /**
         * The reply's id picks the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Result holding three optional lists, chats, gifts and users, read and written in that order.
     */
    public static class TL_payments_savedStarGifts extends TLObject {
        public static final int constructor = 0x91a00e63;
        /**
         * All three lists start empty, so a fresh object writes three present vectors of count 0
         * unless a list is set to null.
         */
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TL_stars.SavedStarGift> gifts = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        /**
         * Only its own id yields an object.
         */
        public static TL_payments_savedStarGifts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_payments_savedStarGifts result = null;
            switch (constructor) {
                case 0x91a00e63:
                    result = new TL_stars.TL_payments_savedStarGifts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_payments_savedStarGifts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Each list has its own presence bool, marker and count; a problem in one list returns
         * before the later lists are read, so for example a bad marker on chats leaves gifts and
         * users at their earlier values.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each chat brings its own id, read here, so the list can hold any Chat
                    // subtype.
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
                gifts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Gifts are read through SavedStarGift.TLdeserialize, which accepts only its
                    // own id, so a different element id yields null and ends the read.
                    TL_stars.SavedStarGift v = TL_stars.SavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    gifts.add(v);
                }
            } else {
                gifts = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // A null user ends the read with only the users parsed so far.
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    users.add(v);
                }
            } else {
                users = null;
            }
        }

        /**
         * Writes chats, gifts and users in that order, each as a presence bool and, when present,
         * marker, count and elements.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(gifts != null);
            if (gifts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(gifts.size());
                for (TL_stars.SavedStarGift v : gifts) v.serializeToStream(stream);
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
     * Request with an int64 form_id and an optional invoice.
     */
    public static class TL_payments_sendStarsForm extends TLMethod {
        public static final int constructor = 0xf12ab92e;
        public long form_id;
        public TLRPC.TL_inputInvoicePremiumGiftStars invoice;

        /**
         * Its own id only.
         */
        public static TL_payments_sendStarsForm TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_payments_sendStarsForm result = null;
            switch (constructor) {
                case 0xf12ab92e:
                    result = new TL_stars.TL_payments_sendStarsForm();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_payments_sendStarsForm", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * form_id is always read; the invoice is read through
         * TLRPC.TL_inputInvoicePremiumGiftStars.TLdeserialize after a true presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            form_id = stream.readInt64(exception);
            invoice = stream.readBool(exception) ? TLRPC.TL_inputInvoicePremiumGiftStars.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes form_id, then the invoice behind its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(form_id);
            stream.writeBool(invoice != null);
            if (invoice != null) invoice.serializeToStream(stream);
        }

        /**
         * The reply's id selects the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Holds one int64 fine after its id.
     */
    public static class TL_payments_starGiftOnchainOfferTx extends TLObject {
        public static final int constructor = 0xa6d0289d;
        public long fine;

        /**
         * Only its own id is accepted.
         */
        public static TL_payments_starGiftOnchainOfferTx TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_payments_starGiftOnchainOfferTx result = null;
            switch (constructor) {
                case 0xa6d0289d:
                    result = new TL_stars.TL_payments_starGiftOnchainOfferTx();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_payments_starGiftOnchainOfferTx", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * One int64, with no presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            fine = stream.readInt64(exception);
        }

        /**
         * Writes the id, then fine.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(fine);
        }
    }

    /**
     * Groups an optional gift, an optional auction state and an optional user state, each behind
     * its own presence bool.
     */
    public static class TL_StarGiftActiveAuctionState extends TLObject {
        public static final int constructor = 0x7cb73ecc;
        public TL_stars.StarGift gift;
        public TL_stars.StarGiftAuctionState state;
        public TL_stars.TL_StarGiftAuctionUserState user_state;

        /**
         * Its own id only.
         */
        public static TL_StarGiftActiveAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_StarGiftActiveAuctionState result = null;
            switch (constructor) {
                case 0x7cb73ecc:
                    result = new TL_stars.TL_StarGiftActiveAuctionState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_StarGiftActiveAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The three nested objects are read in order gift, state, user_state; each one's id picks
         * its class, so gift may be any StarGift subclass and state may be either auction state
         * subclass or the base.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            gift = stream.readBool(exception) ? TL_stars.StarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            state = stream.readBool(exception) ? TL_stars.StarGiftAuctionState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            user_state = stream.readBool(exception) ? TL_stars.TL_StarGiftAuctionUserState.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the three nested objects in the same order; each writes its own id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(gift != null);
            if (gift != null) gift.serializeToStream(stream);
            stream.writeBool(state != null);
            if (state != null) state.serializeToStream(stream);
            stream.writeBool(user_state != null);
            if (user_state != null) user_state.serializeToStream(stream);
        }
    }

    /**
     * Auction state with an optional list of bid levels, a minimum bid, an optional list of bidder
     * ids and a version.
     */
    public static class TL_starGiftAuctionState extends TL_stars.StarGiftAuctionState {
        public static final int constructor = 0xf28f6d96;
        /**
         * Both lists start empty, so a fresh state writes present vectors of count 0 unless set to
         * null.
         */
        public ArrayList<TL_stars.TL_AuctionBidLevel> bid_levels = new ArrayList<>();
        public long min_bid_amount;
        public ArrayList<Long> top_bidders = new ArrayList<>();
        public int version;

        /**
         * Its own id only; StarGiftAuctionState.TLdeserialize also dispatches this id here.
         */
        public static TL_starGiftAuctionState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starGiftAuctionState result = null;
            switch (constructor) {
                case 0xf28f6d96:
                    result = new TL_stars.TL_starGiftAuctionState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starGiftAuctionState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads bid_levels, min_bid_amount, top_bidders and version, in that order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker on the first list returns before min_bid_amount, top_bidders
                    // and version are read.
                    return;
                }
                int count = stream.readInt32(exception);
                bid_levels = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.TL_AuctionBidLevel v = TL_stars.TL_AuctionBidLevel.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null bid level ends the read and leaves the later fields unread.
                    if (v == null) return;
                    bid_levels.add(v);
                }
            } else {
                bid_levels = null;
            }
            min_bid_amount = stream.readInt64(exception);
            // top_bidders is primitive: after the marker and count come that many raw int64 values
            // with no per-element id.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                top_bidders = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    top_bidders.add(stream.readInt64(exception));
                }
            } else {
                top_bidders = null;
            }
            version = stream.readInt32(exception);
        }

        /**
         * Writes both lists and the two scalars in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bid_levels != null);
            if (bid_levels != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(bid_levels.size());
                for (TL_stars.TL_AuctionBidLevel v : bid_levels) v.serializeToStream(stream);
            }
            stream.writeInt64(min_bid_amount);
            stream.writeBool(top_bidders != null);
            if (top_bidders != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(top_bidders.size());
                // Each Long is unboxed, so entries must be non-null.
                for (Long v : top_bidders) stream.writeInt64(v);
            }
            stream.writeInt32(version);
        }
    }

    /**
     * Fieldless auction state; its id alone is the encoding.
     */
    public static class TL_starGiftAuctionStateFinished extends TL_stars.StarGiftAuctionState {
        public static final int constructor = 0x81a5fc09;

        /**
         * Accepts only its own id; the base reader also reaches this class.
         */
        public static TL_starGiftAuctionStateFinished TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starGiftAuctionStateFinished result = null;
            switch (constructor) {
                case 0x81a5fc09:
                    result = new TL_stars.TL_starGiftAuctionStateFinished();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starGiftAuctionStateFinished", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Nothing follows the id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Per-user auction record: acquired_count, bid_amount, bid_date, min_bid_amount and returned.
     */
    public static class TL_StarGiftAuctionUserState extends TLObject {
        public static final int constructor = 0x4675959b;
        public int acquired_count;
        public long bid_amount;
        public int bid_date;
        public long min_bid_amount;
        public boolean returned;

        /**
         * Its own id only.
         */
        public static TL_StarGiftAuctionUserState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_StarGiftAuctionUserState result = null;
            switch (constructor) {
                case 0x4675959b:
                    result = new TL_stars.TL_StarGiftAuctionUserState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_StarGiftAuctionUserState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Five fixed fields with no presence bools, read as int32, int64, int32, int64 and bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            acquired_count = stream.readInt32(exception);
            bid_amount = stream.readInt64(exception);
            bid_date = stream.readInt32(exception);
            min_bid_amount = stream.readInt64(exception);
            returned = stream.readBool(exception);
        }

        /**
         * Writes the five fields in the same order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(acquired_count);
            stream.writeInt64(bid_amount);
            stream.writeInt32(bid_date);
            stream.writeInt64(min_bid_amount);
            stream.writeBool(returned);
        }
    }

    /**
     * StarGift subclass that appends collection_id, flags, gifts_count, hash and an optional icon
     * document after the inherited layout.
     */
    public static class TL_starGiftCollection extends TL_stars.StarGift {
        public static final int constructor = 0x9d518080;
        public int collection_id;
        public int flags;
        public int gifts_count;
        public long hash;
        public TLRPC.Document icon;

        /**
         * Its own id only; StarGift.TLdeserialize also dispatches this id here.
         */
        public static TL_starGiftCollection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starGiftCollection result = null;
            switch (constructor) {
                case 0x9d518080:
                    result = new TL_stars.TL_starGiftCollection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starGiftCollection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Repeats the whole StarGift read sequence instead of calling super.readParams, then reads
         * the collection fields after title; the prefix must match StarGift.readParams exactly.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    // A bad marker on attributes returns before any collection field is read.
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            auction = stream.readBool(exception);
            auction_slug = stream.readBool(exception) ? stream.readString(exception) : null;
            auction_start_date = stream.readInt32(exception);
            availability_resale = stream.readInt64(exception);
            birthday = stream.readBool(exception);
            can_upgrade = stream.readBool(exception);
            first_sale_date = stream.readInt32(exception);
            fixed_sale = stream.readBool(exception);
            gift_address = stream.readBool(exception) ? stream.readString(exception) : null;
            gift_id = stream.readInt64(exception);
            gifts_per_round = stream.readInt32(exception);
            id = stream.readInt64(exception);
            last_sale_date = stream.readInt32(exception);
            limited = stream.readBool(exception);
            limited_per_user = stream.readBool(exception);
            locked_until_date = stream.readInt32(exception);
            num = stream.readInt64(exception);
            onchain_sale = stream.readBool(exception);
            per_user_remains = stream.readInt32(exception);
            per_user_total = stream.readInt32(exception);
            require_premium = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                resell_amount = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.StarsAmount v = TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    resell_amount.add(v);
                }
            } else {
                resell_amount = null;
            }
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            sold_out = stream.readBool(exception);
            stars = stream.readInt64(exception);
            sticker = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            // From here on the fields belong to this class only, starting right after the
            // inherited title.
            collection_id = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            gifts_count = stream.readInt32(exception);
            hash = stream.readInt64(exception);
            // The icon is optional; its id is read and passed to TLRPC.Document.TLdeserialize.
            icon = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this subclass's id, the StarGift layout, then the collection fields; the prefix
         * must stay identical to StarGift.serializeToStream.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeBool(auction);
            stream.writeBool(auction_slug != null);
            if (auction_slug != null) stream.writeString(auction_slug);
            stream.writeInt32(auction_start_date);
            stream.writeInt64(availability_resale);
            stream.writeBool(birthday);
            stream.writeBool(can_upgrade);
            stream.writeInt32(first_sale_date);
            stream.writeBool(fixed_sale);
            stream.writeBool(gift_address != null);
            if (gift_address != null) stream.writeString(gift_address);
            stream.writeInt64(gift_id);
            stream.writeInt32(gifts_per_round);
            stream.writeInt64(id);
            stream.writeInt32(last_sale_date);
            stream.writeBool(limited);
            stream.writeBool(limited_per_user);
            stream.writeInt32(locked_until_date);
            stream.writeInt64(num);
            stream.writeBool(onchain_sale);
            stream.writeInt32(per_user_remains);
            stream.writeInt32(per_user_total);
            stream.writeBool(require_premium);
            stream.writeBool(resell_amount != null);
            if (resell_amount != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(resell_amount.size());
                for (TL_stars.StarsAmount v : resell_amount) v.serializeToStream(stream);
            }
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
            stream.writeBool(sold_out);
            stream.writeInt64(stars);
            stream.writeBool(sticker != null);
            if (sticker != null) sticker.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            // flags here is this class's own int32 and is written as a plain value; no boolean in
            // the layout is derived from it by this code.
            stream.writeInt32(collection_id);
            stream.writeInt32(flags);
            stream.writeInt32(gifts_count);
            stream.writeInt64(hash);
            stream.writeBool(icon != null);
            if (icon != null) icon.serializeToStream(stream);
        }
    }

    /**
     * StarGift subclass that appends fee_bps, flags and resale_ton_only after the inherited
     * layout, and overrides getDocument.
     */
    public static class TL_starGiftUnique extends TL_stars.StarGift {
        public static final int constructor = 0x8b9b4738;
        public int fee_bps;
        public int flags;
        public boolean resale_ton_only;

        /** The document of the gift's model attribute. */
        @Override
        public TLRPC.Document getDocument() {
            // A null attribute list skips the search; otherwise the first element that is a
            // starGiftAttributeModel wins, even if its document is null, and any later model
            // element is ignored.
            if (attributes != null) {
                for (Object attribute : attributes) {
                    if (attribute instanceof starGiftAttributeModel) {
                        return ((starGiftAttributeModel) attribute).document;
                    }
                }
            }
            // Falls back to StarGift.getDocument, which returns sticker.
            return super.getDocument();
        }

        /**
         * Its own id only; StarGift.TLdeserialize also reaches this class for it.
         */
        public static TL_starGiftUnique TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starGiftUnique result = null;
            switch (constructor) {
                case 0x8b9b4738:
                    result = new TL_stars.TL_starGiftUnique();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starGiftUnique", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Repeats the full StarGift read sequence rather than calling super.readParams, then reads
         * fee_bps, flags and resale_ton_only; the prefix must match StarGift.readParams.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.DocumentAttribute v = TLRPC.DocumentAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    // Elements are stored as DocumentAttribute objects; getDocument scans this
                    // same list.
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            auction = stream.readBool(exception);
            auction_slug = stream.readBool(exception) ? stream.readString(exception) : null;
            auction_start_date = stream.readInt32(exception);
            availability_resale = stream.readInt64(exception);
            birthday = stream.readBool(exception);
            can_upgrade = stream.readBool(exception);
            first_sale_date = stream.readInt32(exception);
            fixed_sale = stream.readBool(exception);
            gift_address = stream.readBool(exception) ? stream.readString(exception) : null;
            gift_id = stream.readInt64(exception);
            gifts_per_round = stream.readInt32(exception);
            id = stream.readInt64(exception);
            last_sale_date = stream.readInt32(exception);
            limited = stream.readBool(exception);
            limited_per_user = stream.readBool(exception);
            locked_until_date = stream.readInt32(exception);
            num = stream.readInt64(exception);
            onchain_sale = stream.readBool(exception);
            per_user_remains = stream.readInt32(exception);
            per_user_total = stream.readInt32(exception);
            require_premium = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                resell_amount = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.StarsAmount v = TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    resell_amount.add(v);
                }
            } else {
                resell_amount = null;
            }
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
            sold_out = stream.readBool(exception);
            stars = stream.readInt64(exception);
            sticker = stream.readBool(exception) ? TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            // First field belonging to this class alone, read right after the inherited title.
            fee_bps = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            resale_ton_only = stream.readBool(exception);
        }

        /**
         * Writes this subclass's id, the StarGift layout, then fee_bps, flags and resale_ton_only.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TLRPC.DocumentAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeBool(auction);
            stream.writeBool(auction_slug != null);
            if (auction_slug != null) stream.writeString(auction_slug);
            stream.writeInt32(auction_start_date);
            stream.writeInt64(availability_resale);
            stream.writeBool(birthday);
            stream.writeBool(can_upgrade);
            stream.writeInt32(first_sale_date);
            stream.writeBool(fixed_sale);
            stream.writeBool(gift_address != null);
            if (gift_address != null) stream.writeString(gift_address);
            stream.writeInt64(gift_id);
            stream.writeInt32(gifts_per_round);
            stream.writeInt64(id);
            stream.writeInt32(last_sale_date);
            stream.writeBool(limited);
            stream.writeBool(limited_per_user);
            stream.writeInt32(locked_until_date);
            stream.writeInt64(num);
            stream.writeBool(onchain_sale);
            stream.writeInt32(per_user_remains);
            stream.writeInt32(per_user_total);
            stream.writeBool(require_premium);
            stream.writeBool(resell_amount != null);
            if (resell_amount != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(resell_amount.size());
                for (TL_stars.StarsAmount v : resell_amount) v.serializeToStream(stream);
            }
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
            stream.writeBool(sold_out);
            stream.writeInt64(stars);
            stream.writeBool(sticker != null);
            if (sticker != null) sticker.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeInt32(fee_bps);
            stream.writeInt32(flags);
            stream.writeBool(resale_ton_only);
        }
    }

    /**
     * Option record with amount, an optional currency, extended, loadingStorePrice and stars, all
     * of which are written and read.
     */
    public static class TL_starsGiftOption extends TLObject {
        public static final int constructor = 0x68462195;
        public long amount;
        public String currency;
        public boolean extended;
        public boolean loadingStorePrice;
        public long stars;

        /**
         * Its own id only.
         */
        public static TL_starsGiftOption TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starsGiftOption result = null;
            switch (constructor) {
                case 0x68462195:
                    result = new TL_stars.TL_starsGiftOption();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starsGiftOption", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads amount, currency behind its presence bool, extended, loadingStorePrice and stars,
         * in that order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            currency = stream.readBool(exception) ? stream.readString(exception) : null;
            extended = stream.readBool(exception);
            loadingStorePrice = stream.readBool(exception);
            stars = stream.readInt64(exception);
        }

        /**
         * loadingStorePrice is written like any other field, so its value survives a write and
         * read.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeBool(currency != null);
            if (currency != null) stream.writeString(currency);
            stream.writeBool(extended);
            stream.writeBool(loadingStorePrice);
            stream.writeInt64(stars);
        }
    }

    /**
     * Same single-int64 layout as StarsAmount under a different id, so the id alone decides which
     * class is rebuilt.
     */
    public static class TL_starsTonAmount extends TL_stars.StarsAmount {
        public static final int constructor = 0xd71fbc61;

        /**
         * Accepts its own id only; StarsAmount.TLdeserialize also builds this class for it.
         */
        public static TL_starsTonAmount TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starsTonAmount result = null;
            switch (constructor) {
                case 0xd71fbc61:
                    result = new TL_stars.TL_starsTonAmount();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starsTonAmount", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the inherited amount field, exactly as the base does.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
        }

        /**
         * Writes this subclass's id in place of the base id, then amount.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
        }
    }

    /**
     * Option record with an optional currency, an extended flag and an int64 stars.
     */
    public static class TL_starsTopupOption extends TLObject {
        public static final int constructor = 0x301d6f62;
        public String currency;
        public boolean extended;
        public long stars;

        /**
         * Only its own id yields an object.
         */
        public static TL_starsTopupOption TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_starsTopupOption result = null;
            switch (constructor) {
                case 0x301d6f62:
                    result = new TL_stars.TL_starsTopupOption();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_starsTopupOption", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * currency sits behind its presence bool; extended and stars are always read.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            currency = stream.readBool(exception) ? stream.readString(exception) : null;
            extended = stream.readBool(exception);
            stars = stream.readInt64(exception);
        }

        /**
         * Writes currency, extended and stars in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(currency != null);
            if (currency != null) stream.writeString(currency);
            stream.writeBool(extended);
            stream.writeInt64(stars);
        }
    }

    /**
     * Request with an optional peer followed by an optional list of saved-gift references.
     */
    public static class toggleStarGiftsPinnedToTop extends TLMethod {
        public static final int constructor = 0xf5d2c50e;
        public TLRPC.InputPeer peer;
        /**
         * Starts empty, so a fresh request writes a present vector with a count of 0 unless set to
         * null.
         */
        public ArrayList<TL_stars.InputSavedStarGift> stargift = new ArrayList<>();

        /**
         * Its own id only.
         */
        public static toggleStarGiftsPinnedToTop TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleStarGiftsPinnedToTop result = null;
            switch (constructor) {
                case 0xf5d2c50e:
                    result = new TL_stars.toggleStarGiftsPinnedToTop();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleStarGiftsPinnedToTop", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The peer is read before the list; the write side keeps the same order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                stargift = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null reference ends the read with the elements parsed so far.
                    if (v == null) return;
                    stargift.add(v);
                }
            } else {
                stargift = null;
            }
        }

        /**
         * Writes the peer then the list with its presence bool, marker, count and elements;
         * elements must be non-null.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(stargift != null);
            if (stargift != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stargift.size());
                for (TL_stars.InputSavedStarGift v : stargift) v.serializeToStream(stream);
            }
        }

        /**
         * The reply's id selects the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no fields: the id alone is sent.
     */
    public static class updatePaidMessagesPrice extends TLMethod {
        public static final int constructor = 0x86d2c391;

        /**
         * On a match nothing more is read.
         */
        public static updatePaidMessagesPrice TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updatePaidMessagesPrice result = null;
            switch (constructor) {
                case 0x86d2c391:
                    result = new TL_stars.updatePaidMessagesPrice();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updatePaidMessagesPrice", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Empty because nothing follows the id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        /**
         * Writes only the id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }

        /**
         * The reply class is chosen from its id through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with three optional reference lists, add_stargift, delete_stargift and order,
     * interleaved with collection_id and flags, and an optional peer last.
     */
    public static class updateStarGiftCollection extends TLMethod {
        public static final int constructor = 0x34ec0e66;
        /**
         * All three lists start empty, so a fresh request writes three present vectors of count 0
         * unless a list is set to null.
         */
        public ArrayList<TL_stars.InputSavedStarGift> add_stargift = new ArrayList<>();
        public int collection_id;
        public ArrayList<TL_stars.InputSavedStarGift> delete_stargift = new ArrayList<>();
        public int flags;
        public ArrayList<TL_stars.InputSavedStarGift> order = new ArrayList<>();
        public TLRPC.InputPeer peer;

        /**
         * Only its own id is accepted.
         */
        public static updateStarGiftCollection TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateStarGiftCollection result = null;
            switch (constructor) {
                case 0x34ec0e66:
                    result = new TL_stars.updateStarGiftCollection();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateStarGiftCollection", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Order is add_stargift, collection_id, delete_stargift, flags, order, peer; a problem in
         * one list returns before the fields after it are read, so for example a bad marker on
         * delete_stargift leaves flags, order and peer at their earlier values.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                add_stargift = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    // Each reference keeps the subclass chosen by its own id.
                    add_stargift.add(v);
                }
            } else {
                add_stargift = null;
            }
            // collection_id sits between the first and second lists, so its position depends on
            // add_stargift having been fully read.
            collection_id = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                delete_stargift = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    delete_stargift.add(v);
                }
            } else {
                delete_stargift = null;
            }
            // flags is read as a plain int32 between the second and third lists.
            flags = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                order = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_stars.InputSavedStarGift v = TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    order.add(v);
                }
            } else {
                order = null;
            }
            // The peer comes last, behind its own presence bool.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the six fields in readParams order; every list element must be non-null.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(add_stargift != null);
            if (add_stargift != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(add_stargift.size());
                for (TL_stars.InputSavedStarGift v : add_stargift) v.serializeToStream(stream);
            }
            stream.writeInt32(collection_id);
            stream.writeBool(delete_stargift != null);
            if (delete_stargift != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(delete_stargift.size());
                for (TL_stars.InputSavedStarGift v : delete_stargift) v.serializeToStream(stream);
            }
            stream.writeInt32(flags);
            stream.writeBool(order != null);
            if (order != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(order.size());
                for (TL_stars.InputSavedStarGift v : order) v.serializeToStream(stream);
            }
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }

        /**
         * Reply parsing goes through TLClassStore.Instance() with the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an int64 amount and an optional slug.
     */
    public static class updateStarGiftOnchainPrice extends TLMethod {
        public static final int constructor = 0x07d7c13f;
        public long amount;
        public String slug;

        /**
         * Its own id only.
         */
        public static updateStarGiftOnchainPrice TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateStarGiftOnchainPrice result = null;
            switch (constructor) {
                case 0x07d7c13f:
                    result = new TL_stars.updateStarGiftOnchainPrice();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateStarGiftOnchainPrice", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * amount is always read; slug sits behind a presence bool.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            slug = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes amount, then slug with its presence bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeBool(slug != null);
            if (slug != null) stream.writeString(slug);
        }

        /**
         * The reply's id picks the result class through TLClassStore.Instance().
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with an optional StarsAmount followed by an optional saved-gift reference.
     */
    public static class updateStarGiftPrice extends TLMethod {
        public static final int constructor = 0x1f138837;
        public TL_stars.StarsAmount resell_amount;
        public TL_stars.InputSavedStarGift stargift;

        /**
         * Only its own id is accepted.
         */
        public static updateStarGiftPrice TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            updateStarGiftPrice result = null;
            switch (constructor) {
                case 0x1f138837:
                    result = new TL_stars.updateStarGiftPrice();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "updateStarGiftPrice", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * resell_amount comes first; its id decides between StarsAmount and TL_starsTonAmount, and
         * the reference's id then decides among the four InputSavedStarGift classes.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            resell_amount = stream.readBool(exception) ? TL_stars.StarsAmount.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            stargift = stream.readBool(exception) ? TL_stars.InputSavedStarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes both nested objects in readParams order, each with its own id behind a presence
         * bool.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(resell_amount != null);
            if (resell_amount != null) resell_amount.serializeToStream(stream);
            stream.writeBool(stargift != null);
            if (stargift != null) stargift.serializeToStream(stream);
        }

        /**
         * The reply class comes from TLClassStore.Instance() using the reply's id.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
