/*
 * A predicate whose test depends on a kind fixed at construction, with the target read differently
 * per kind: kind 0 asks a chat fragment about an entity, kinds 1 and 2 match a message's sender
 * against a peer, kind 3 checks a star gift against disallowed-gift settings, and other kinds keep
 * dialogs absent from the controller's dialog map.
 */
package unnamed;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class PeerFilter implements Predicate {
	public final byte kind;
	public final Object target;

	public PeerFilter(Object target, byte variant) {
		this.kind = variant;
		this.target = target;
	}

	@Override
	public final boolean test(Object o) {
		switch (kind) {
			case 0 -> {
				return ((ChatFragment3) target).acceptsEntity((TLRPC.MessageEntity) o);
			}
			case 1 -> {
				MessageObject object = ((MessageObject) o);
				TLRPC.InputPeer inputPeer = ((TLRPC.InputPeer) target);
				TLRPC.Peer peer = object.message.from_id;
				// A null input peer matches only messages without a sender; otherwise ids are
				// compared only when both sides are the same peer kind, so mixed kinds give false.
				if (inputPeer == null) {
					return (peer == null);
				}
				return (peer != null) && ((inputPeer instanceof TLRPC.TL_inputPeerChat &&
					peer instanceof TLRPC.TL_peerChat) ? (inputPeer.chat_id ==
					peer.chat_id) : (inputPeer instanceof TLRPC.TL_inputPeerChannel
					&& peer instanceof TLRPC.TL_peerChannel) ? inputPeer.channel_id ==
					peer.channel_id : ((inputPeer instanceof TLRPC.TL_inputPeerUser &&
					peer instanceof TLRPC.TL_peerUser) && inputPeer.user_id == peer.user_id));
			}
			case 2 -> {
				TLObject peer = ((TLObject) target);
				MessageObject object = ((MessageObject) o);
				// User targets are compared with from_id.user_id, Chat targets with from_id.chat_id or
				// from_id.channel_id, and from_id must be non-null. Any other target type gives false.
				return
					(peer instanceof TLRPC.User) ? object.message.from_id.user_id == ((TLRPC.User) peer).id
						: peer instanceof TLRPC.Chat && (object.message.from_id.chat_id == ((TLRPC.Chat) peer).id
							|| object.message.from_id.channel_id == ((TLRPC.Chat) peer).id);
			}
			case 3 -> {
				GiftSettings settings = (GiftSettings) target;
				TL_stars.StarGift gift = (TL_stars.StarGift) o;
				if (gift instanceof TL_stars.TL_starGiftUnique) {
					return !settings.disallowedGifts.disallow_unique_stargifts;
				}
				// A limited gift passes if limited gifts are allowed, or if it can be upgraded and
				// unique gifts are allowed.
				return
					gift.limited ? !settings.disallowedGifts.disallow_limited_stargifts || (gift.can_upgrade && !settings.disallowedGifts.disallow_unique_stargifts) :
						!settings.disallowedGifts.disallow_unlimited_stargifts;
			}
		}
		return
			((MessagesController) target).getMessagesController().dialogsById.indexOfKey(((Dialog2) o).id) < 0;
	}
}
