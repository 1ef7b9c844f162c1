/*
 * Binary codecs for community objects and three requests. Every type follows one contract:
 * serializeToStream writes the constructor id and then the body, while the caller reads the id and
 * passes it to the static TLdeserialize, which creates the matching instance and lets readParams
 * read the body. Optional objects and lists of objects are preceded by a boolean presence marker;
 * lists then carry the Vector constructor id, a count, and each element with its own id. When
 * readParams returns early on a bad list or element, the fields after it are left as they were,
 * and each request hands its reply to the TLClassStore registry.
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
public class TL_communities {

    /**
     * Field-less type: serializeToStream writes only the constructor id, and readParams reads
     * nothing after it.
     */
    public static class CommunityPeer extends TLObject {
        public static final int constructor = 0x5c1c47a5;

        /**
         * Accepts only its own id; an unknown id is reported under the name CommunityPeer and null
         * is returned if the report call returns.
         */
        public static CommunityPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            CommunityPeer result = null;
            switch (constructor) {
                case 0x5c1c47a5:
                    result = new TL_communities.CommunityPeer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "CommunityPeer", constructor, exception);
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
     * Holds one optional peer, written as a presence marker followed by the peer's own encoding.
     */
    public static class CommunityPeerRequest extends TLObject {
        public static final int constructor = 0xd72fba87;
        public TLRPC.Peer peer;

        public static CommunityPeerRequest TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            CommunityPeerRequest result = null;
            switch (constructor) {
                case 0xd72fba87:
                    result = new TL_communities.CommunityPeerRequest();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "CommunityPeerRequest", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The id read just before the call lets TLRPC.Peer.TLdeserialize pick the concrete
            // peer subtype, so the body that follows is read by that subtype.
            peer = stream.readBool(exception) ? TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
        }
    }

    /**
     * Two object lists with an int64 array between them, read and written in the order chats,
     * creator_chat_ids, users.
     */
    public static class ParticipantJoinedChats extends TLObject {
        public static final int constructor = 0xa5ec2bbf;
        /**
         * Starts as an empty list, but readParams replaces it with null when the presence marker
         * is false, and serializeToStream then writes false. An empty list instead writes true,
         * the Vector id and a count of 0.
         */
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        /**
         * Unlike the lists, this array has no presence marker and no Vector id. Null is encoded as
         * count -1, and a non-null array as its length followed by raw int64 values.
         */
        public long[] creator_chat_ids;
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static ParticipantJoinedChats TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ParticipantJoinedChats result = null;
            switch (constructor) {
                case 0xa5ec2bbf:
                    result = new TL_communities.ParticipantJoinedChats();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "ParticipantJoinedChats", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Presence marker first, then the Vector id check. A mismatch is reported and ends
            // readParams, so creator_chat_ids and users are not read.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                // A fresh list replaces the current one, so elements never accumulate on top of
                // earlier contents.
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element, which TLdeserialize returns for an unknown id when the error
                    // is not thrown, ends readParams at once. chats is left partially filled and
                    // the later fields are unread.
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                chats = null;
            }
            {
                int count = stream.readInt32(exception);
                // Any negative count gives null and the loop does not run. For example, count -1
                // yields null, count 0 yields an empty array, and count 2 allocates two slots
                // filled by the next two int64 reads.
                creator_chat_ids = count < 0 ? null : new long[count];
                for (int i = 0; i < count; i++) creator_chat_ids[i] = stream.readInt64(exception);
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
            // Write order must mirror readParams: chats, creator_chat_ids, users, each in its own
            // framing.
            stream.writeInt32(constructor);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            // Null writes -1, which readParams turns back into null. An array {7, 9} writes 2,
            // then 7 and 9 as int64 values.
            stream.writeInt32(creator_chat_ids == null ? -1 : creator_chat_ids.length);
            if (creator_chat_ids != null) for (long v : creator_chat_ids) stream.writeInt64(v);
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Three object lists read and written in the fixed order chats, requests, users, each with its
     * own presence marker and Vector framing.
     */
    public static class PeerLinkRequests extends TLObject {
        public static final int constructor = 0x0dddd085;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TL_communities.CommunityPeerRequest> requests = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static PeerLinkRequests TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PeerLinkRequests result = null;
            switch (constructor) {
                case 0x0dddd085:
                    result = new TL_communities.PeerLinkRequests();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PeerLinkRequests", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Same list framing as elsewhere: marker, Vector id, count, elements. A bad Vector id
            // stops reading here, so requests and users keep their current values.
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
                // Replaced only after the Vector id passed, so a rejected header leaves the
                // earlier list in place rather than an empty one.
                requests = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element must carry CommunityPeerRequest's own id, because its
                    // TLdeserialize accepts no other; a different id yields null and ends the
                    // read.
                    TL_communities.CommunityPeerRequest v = TL_communities.CommunityPeerRequest.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    requests.add(v);
                }
            } else {
                requests = null;
            }
            // Last list in the body; a null element here leaves users partial, but nothing else
            // follows to be skipped.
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
            // Each list writes false alone when null, or true, the Vector id, the size and every
            // element, which readParams reverses in the same order.
            stream.writeInt32(constructor);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(requests != null);
            if (requests != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(requests.size());
                for (TL_communities.CommunityPeerRequest v : requests) v.serializeToStream(stream);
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
     * Request carrying a plain boolean, an optional input peer and an optional title, in that
     * order.
     */
    public static class TL_communities_create extends TLMethod {
        public static final int constructor = 0x6f5c0dd3;
        public boolean hidden;
        public TLRPC.InputPeer peer;
        public String title;

        public static TL_communities_create TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_communities_create result = null;
            switch (constructor) {
                case 0x6f5c0dd3:
                    result = new TL_communities.TL_communities_create();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_communities_create", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // hidden has no presence marker because a boolean is always written. peer and title
            // each follow with their own marker.
            hidden = stream.readBool(exception);
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            title = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Body order hidden, peer, title must stay aligned with readParams.
            stream.writeInt32(constructor);
            stream.writeBool(hidden);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
        }

        /**
         * The reply class is chosen by the id that starts the reply, through the TLClassStore
         * registry, not by this request type.
         */
        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request with no parameters: its full encoded form is the constructor id.
     */
    public static class TL_communities_getJoinedCommunities extends TLMethod {
        public static final int constructor = 0x9c88ad2b;

        public static TL_communities_getJoinedCommunities TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_communities_getJoinedCommunities result = null;
            switch (constructor) {
                case 0x9c88ad2b:
                    result = new TL_communities.TL_communities_getJoinedCommunities();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_communities_getJoinedCommunities", constructor, exception);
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
            // As with the other requests, the reply is decoded by whatever type TLClassStore maps
            // the reply's id to.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Request whose encoded body is an optional input peer followed by a plain boolean.
     */
    public static class TL_communities_togglePeerLinkRequestApproval extends TLMethod {
        public static final int constructor = 0x3a883f34;
        public Object community;
        public TLRPC.InputPeer peer;
        public boolean reject;

        public static TL_communities_togglePeerLinkRequestApproval TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_communities_togglePeerLinkRequestApproval result = null;
            switch (constructor) {
                case 0x3a883f34:
                    result = new TL_communities.TL_communities_togglePeerLinkRequestApproval();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_communities_togglePeerLinkRequestApproval", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The peer marker and peer come before reject, mirroring serializeToStream. A false
            // marker leaves peer null and goes straight to the boolean.
            peer = stream.readBool(exception) ? TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            reject = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes the id, the peer marker, the peer when present, then reject.
            stream.writeInt32(constructor);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(reject);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }
}
