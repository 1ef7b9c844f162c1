package unnamed;

import org.telegram.tgnet.TLRPC;

/** Told about a peer's reaction to a message. */
public interface PeerReactionListener {

    void onPeerReaction(long peerId, TLRPC.MessagePeerReaction messagePeerReaction);
}
