/*
 * Defines phone and group-call requests and results that write themselves to a serialized stream
 * and read themselves back. Each type's static TLdeserialize checks the constructor id the caller
 * already read, creates the instance and fills it through readParams. serializeToStream writes the
 * id and then the fields in exactly the order readParams consumes them, so the two must be changed
 * together. Nullable strings and nested objects are sent as a bool presence flag followed by the
 * value, and nested objects carry their own id ahead of their body. Request types add
 * deserializeResponse, which decodes the reply either as TLRPC.GroupCall or through TLClassStore's
 * shared instance.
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
public class TL_phone {

    /**
     * Request with no parameters: its wire form is just its constructor id. The type argument
     * states that its reply is a TLRPC.GroupCall, which deserializeResponse decodes.
     */
    public static class checkGroupCall extends TLMethod<TLRPC.GroupCall> {
        public static final int constructor = 0x30fd65ed;

        /**
         * Only the single id in the switch yields an instance. Any other id, such as 0x84052a47
         * passed here, leaves result null. The stream, type name, id and exception flag then go to
         * TLParseException.doThrowOrLog, and null is returned without reading further, so callers
         * must handle a null result.
         */
        public static checkGroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            checkGroupCall result = null;
            switch (constructor) {
                case 0x30fd65ed:
                    result = new TL_phone.checkGroupCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "checkGroupCall", constructor, exception);
                return null;
            }
            // readParams runs only after a matching id, so the stream is positioned just past that
            // id when field reading starts.
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Left empty because nothing follows the id on the wire, which mirrors serializeToStream
         * writing the id alone.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply's id has already been read by the caller and is passed on. Whatever
            // TLRPC.GroupCall.TLdeserialize returns, including null for an unmatched id, is handed
            // back unchanged.
            return TLRPC.GroupCall.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request that carries an optional group-call reference; it has no compile-time response type
     * because it extends the raw TLMethod.
     */
    public static class discardGroupCall extends TLMethod {
        public static final int constructor = 0x84052a47;
        public TLRPC.InputGroupCall call;

        public static discardGroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            discardGroupCall result = null;
            switch (constructor) {
                case 0x84052a47:
                    result = new TL_phone.discardGroupCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "discardGroupCall", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A bool flag says whether a call follows. If it is true, the nested object's own id
            // is read next and passed with the stream to InputGroupCall.TLdeserialize; if it is
            // false, call becomes null and no more bytes are consumed here.
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The presence flag is written before the object so readParams can decide whether to
            // read it; a null call costs only the flag.
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply is decoded through TLClassStore's shared instance by the id the caller
            // read, so the runtime class of the result depends on that store rather than on this
            // method.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Result object holding a single optional invite link string.
     */
    public static class exportedGroupCallInvite extends TLObject {
        public static final int constructor = 0x94f70d87;
        public String link;

        public static exportedGroupCallInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            exportedGroupCallInvite result = null;
            switch (constructor) {
                case 0x94f70d87:
                    result = new TL_phone.exportedGroupCallInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "exportedGroupCallInvite", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // A false flag leaves link null and reads no string, so an absent link round-trips as
            // null.
            link = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(link != null);
            if (link != null) stream.writeString(link);
        }
    }

    /**
     * Uses the same layout as discardGroupCall, namely id, flag and optional call. Only the
     * constructor id tells them apart on the wire, so a stream written by one is rejected by the
     * other's TLdeserialize.
     */
    public static class exportGroupCallInvite extends TLMethod {
        public static final int constructor = 0x60360810;
        public TLRPC.InputGroupCall call;

        public static exportGroupCallInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            exportGroupCallInvite result = null;
            switch (constructor) {
                case 0x60360810:
                    result = new TL_phone.exportGroupCallInvite();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "exportGroupCallInvite", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with two plain flags around an optional peer. Peer is typed as TLObject, so any
     * serializable object can be written in that slot.
     */
    public static class getGroupCallStreamRtmpUrl extends TLMethod {
        public static final int constructor = 0x22728d16;
        public boolean live_story;
        public TLObject peer;
        public boolean revoke;

        public static getGroupCallStreamRtmpUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getGroupCallStreamRtmpUrl result = null;
            switch (constructor) {
                case 0x22728d16:
                    result = new TL_phone.getGroupCallStreamRtmpUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getGroupCallStreamRtmpUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            live_story = stream.readBool(exception);
            // The peer is decoded through TLClassStore by its own id rather than through a
            // specific type, so the caller must check which class came back before using it.
            peer = stream.readBool(exception) ? TLClassStore.Instance().TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // revoke follows the whole peer body, so the peer's readParams must consume exactly
            // what its serializeToStream wrote, or this bool is read from the wrong bytes.
            revoke = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            // The write order of live_story, peer flag, peer body and revoke mirrors readParams
            // one to one.
            stream.writeBool(live_story);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(revoke);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * GroupCall subtype that writes the base fields and then adds an optional nested call and
     * optional lists of chats and users.
     */
    public static class groupCall extends TLRPC.GroupCall {
        public static final int constructor = 0x13130132;
        public TLRPC.GroupCall call;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static groupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            groupCall result = null;
            switch (constructor) {
                case 0x13130132:
                    result = new TL_phone.groupCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "groupCall", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // These five reads form the base layout that groupCallDonor, groupCallStreamRtmpUrl
            // and TL_groupCallStreamChannel also read first: an int64 access_hash, an int32 id, an
            // optional invite_link and two bools. Each subtype then appends its own tail.
            access_hash = stream.readInt64(exception);
            id = stream.readInt32(exception);
            invite_link = stream.readBool(exception) ? stream.readString(exception) : null;
            join_date_asc = stream.readBool(exception);
            rtmp_stream = stream.readBool(exception);
            // The nested call is itself read by its own id through TLRPC.GroupCall.TLdeserialize,
            // so nesting goes as deep as the stream describes.
            call = stream.readBool(exception) ? TLRPC.GroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The list layout is a presence flag, then Vector.constructor, then a count, then that
            // many elements, each with its own id. For example, two chats are encoded as true, the
            // vector id, 2, and then the first chat and the second chat, each as id plus body.
            if (stream.readBool(exception)) {
                // A mismatched vector id is reported through doThrowOrLog and readParams returns
                // at once, so the users section is not read.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                // The count is used as the loop bound as read. A count of 0 produces an empty
                // list, which stays distinct from the null produced by a false flag.
                int count = stream.readInt32(exception);
                // A fresh list replaces whatever the field held, so calling readParams again does
                // not append to earlier entries.
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element ends readParams immediately, so the chats read before it stay
                    // in the list and the users section is not read.
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                // A false flag replaces the field's initial empty list with null, so code that
                // uses chats must null-check it. serializeToStream then writes false again.
                chats = null;
            }
            // Users use the same flag, vector id and count layout as chats and are read only after
            // every chat.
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
            stream.writeInt64(access_hash);
            stream.writeInt32(id);
            stream.writeBool(invite_link != null);
            if (invite_link != null) stream.writeString(invite_link);
            stream.writeBool(join_date_asc);
            stream.writeBool(rtmp_stream);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
            // A null list is written as a single false flag. An empty list writes true, the vector
            // id and a count of 0, and readParams tells the two apart.
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                // The size is written ahead of the elements because readParams uses it as the loop
                // bound.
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
     * GroupCall subtype with the base layout followed by a 64-bit stars value.
     */
    public static class groupCallDonor extends TLRPC.GroupCall {
        public static final int constructor = 0x0ae1bfab;
        public long stars;

        public static groupCallDonor TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            groupCallDonor result = null;
            switch (constructor) {
                case 0x0ae1bfab:
                    result = new TL_phone.groupCallDonor();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "groupCallDonor", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            id = stream.readInt32(exception);
            invite_link = stream.readBool(exception) ? stream.readString(exception) : null;
            join_date_asc = stream.readBool(exception);
            rtmp_stream = stream.readBool(exception);
            // stars is read as int64 last, matching the writeInt64 that ends serializeToStream.
            stars = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(id);
            stream.writeBool(invite_link != null);
            if (invite_link != null) stream.writeString(invite_link);
            stream.writeBool(join_date_asc);
            stream.writeBool(rtmp_stream);
            stream.writeInt64(stars);
        }
    }

    /**
     * GroupCall subtype with no fields beyond the base layout. Its body matches the shared prefix
     * exactly, and only the constructor id distinguishes it from the other subtypes.
     */
    public static class groupCallStreamRtmpUrl extends TLRPC.GroupCall {
        public static final int constructor = 0x171d5162;

        public static groupCallStreamRtmpUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            groupCallStreamRtmpUrl result = null;
            switch (constructor) {
                case 0x171d5162:
                    result = new TL_phone.groupCallStreamRtmpUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "groupCallStreamRtmpUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            id = stream.readInt32(exception);
            invite_link = stream.readBool(exception) ? stream.readString(exception) : null;
            join_date_asc = stream.readBool(exception);
            rtmp_stream = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(id);
            stream.writeBool(invite_link != null);
            if (invite_link != null) stream.writeString(invite_link);
            stream.writeBool(join_date_asc);
            stream.writeBool(rtmp_stream);
        }
    }

    /**
     * Request carrying an optional call reference followed by an int32 source.
     */
    public static class leaveGroupCall extends TLMethod {
        public static final int constructor = 0xe32bd220;
        public TLRPC.InputGroupCall call;
        public int source;

        public static leaveGroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            leaveGroupCall result = null;
            switch (constructor) {
                case 0xe32bd220:
                    result = new TL_phone.leaveGroupCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "leaveGroupCall", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // source has no presence flag and is read directly after the call body, or directly
            // after the flag when call is absent.
            source = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
            stream.writeInt32(source);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * TLObject whose wire form is only its constructor id; readParams has nothing to consume.
     */
    public static class PhoneCall extends TLObject {
        public static final int constructor = 0x75296b60;

        public static PhoneCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PhoneCall result = null;
            switch (constructor) {
                case 0x75296b60:
                    result = new TL_phone.PhoneCall();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PhoneCall", constructor, exception);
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
     * Request with no parameters. Like PhoneCall it writes only its id, but its reply is decoded
     * through TLClassStore's shared instance.
     */
    public static class saveCallDebug extends TLMethod {
        public static final int constructor = 0x9864f0a5;

        public static saveCallDebug TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            saveCallDebug result = null;
            switch (constructor) {
                case 0x9864f0a5:
                    result = new TL_phone.saveCallDebug();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "saveCallDebug", constructor, exception);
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
     * GroupCall subtype with the base layout followed by an optional channel string.
     */
    public static class TL_groupCallStreamChannel extends TLRPC.GroupCall {
        public static final int constructor = 0x43480784;
        public String channel;

        public static TL_groupCallStreamChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_groupCallStreamChannel result = null;
            switch (constructor) {
                case 0x43480784:
                    result = new TL_phone.TL_groupCallStreamChannel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_groupCallStreamChannel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            id = stream.readInt32(exception);
            invite_link = stream.readBool(exception) ? stream.readString(exception) : null;
            join_date_asc = stream.readBool(exception);
            rtmp_stream = stream.readBool(exception);
            // The channel string is flag-prefixed and sits after rtmp_stream. A false flag leaves
            // channel null and ends the body.
            channel = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(id);
            stream.writeBool(invite_link != null);
            if (invite_link != null) stream.writeString(invite_link);
            stream.writeBool(join_date_asc);
            stream.writeBool(rtmp_stream);
            stream.writeBool(channel != null);
            if (channel != null) stream.writeString(channel);
        }
    }

    /**
     * Request carrying an optional call reference followed by a flag and a 32-bit star amount.
     */
    public static class toggleGroupCallSettings extends TLMethod {
        public static final int constructor = 0xddab4334;
        public TLRPC.InputGroupCall call;
        public boolean messages_enabled;
        public int send_paid_messages_stars;

        public static toggleGroupCallSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleGroupCallSettings result = null;
            switch (constructor) {
                case 0xddab4334:
                    result = new TL_phone.toggleGroupCallSettings();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleGroupCallSettings", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            messages_enabled = stream.readBool(exception);
            // send_paid_messages_stars has no presence flag and travels as an int32, so it spans
            // the Java int range and is read right after messages_enabled.
            send_paid_messages_stars = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
            stream.writeBool(messages_enabled);
            stream.writeInt32(send_paid_messages_stars);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request carrying an optional call reference followed by a single subscribed flag.
     */
    public static class toggleGroupCallStartSubscription extends TLMethod {
        public static final int constructor = 0x8859b0b0;
        public TLRPC.InputGroupCall call;
        public boolean subscribed;

        public static toggleGroupCallStartSubscription TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            toggleGroupCallStartSubscription result = null;
            switch (constructor) {
                case 0x8859b0b0:
                    result = new TL_phone.toggleGroupCallStartSubscription();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "toggleGroupCallStartSubscription", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = stream.readBool(exception) ? TLRPC.InputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // subscribed is read whether or not a call was present. A false call flag moves
            // straight on to this bool, mirroring serializeToStream.
            subscribed = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(call != null);
            if (call != null) call.serializeToStream(stream);
            stream.writeBool(subscribed);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
