/*
 * Reaction listener for another user's reaction when notification is enabled. It asks the server
 * for that user's participant record in the current channel and shows progress while waiting. The
 * kind byte only picks which of two identical request paths runs; they differ in the kind value
 * passed to ParticipantLoadedHandler, which receives the response.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ReactionNotifier implements PeerReactionListener {
    public final byte kind;
    public final ChatFragment3 chatFragment;
    /**
     * When false, incoming reactions are ignored entirely.
     */
    public final boolean sendNotification;
    public final MessageObject dialog;

    public ReactionNotifier(ChatFragment3 chatFragment, boolean sendNotification, MessageObject dialog, byte n) {
        this.kind = n;
        this.chatFragment = chatFragment;
        this.sendNotification = sendNotification;
        this.dialog = dialog;
    }

    @Override
    public final void onPeerReaction(long j, TLRPC.MessagePeerReaction messagePeerReaction) {
        switch (this.kind) {
            case 0:
                onPeerReaction_0(j, messagePeerReaction);
                return;
            default:
                onPeerReaction_1(j, messagePeerReaction);
                return;
        }
    }

    private void onPeerReaction_0(long j, TLRPC.MessagePeerReaction messagePeerReaction) {
        // Nothing is sent for a null reaction, for the signed-in user's own id, or when
        // notification is off, so the user's own reactions trigger no request.
        if (messagePeerReaction != null && messagePeerReaction.reaction != null && j != this.chatFragment.getUserConfig().getUserId() && this.sendNotification) {
            // One-element lists carry the message and the reacting peer to the handler.
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(this.dialog);
            TLObject peer = this.chatFragment.getMessagesController().getPeer(j);
            ArrayList arrayList2 = new ArrayList(1);
            arrayList2.add(peer);
            // This single-slot array is shared with the handler so it can store the participant it
            // loads.
            TLRPC.ChannelParticipant[] channelParticipantArr = new TLRPC.ChannelParticipant[1];
            TLRPC.TL_channels_getParticipant tL_channels_getParticipant = new TLRPC.TL_channels_getParticipant();
            // The request names the fragment's current chat as the channel and the reacting peer
            // as the participant.
            tL_channels_getParticipant.channel = MessagesController.getInputChannel(this.chatFragment.currentChat);
            tL_channels_getParticipant.participant = MessagesController.getInputPeer(peer);

            // TypedResponseParser kind 0 parses the response, which goes to the handler with kind
            // 0; progress shows right after the request is sent.
            this.chatFragment.getConnectionsManager().sendRequestTyped(tL_channels_getParticipant, new TypedResponseParser((byte) 0), new ParticipantLoadedHandler(this.chatFragment, channelParticipantArr, arrayList, arrayList2, (byte) 0));
            this.chatFragment.showProgress(true);
        }
    }

    private void onPeerReaction_1(long j, TLRPC.MessagePeerReaction messagePeerReaction) {
        if (messagePeerReaction != null && messagePeerReaction.reaction != null && j != this.chatFragment.getUserConfig().getUserId() && this.sendNotification) {
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(this.dialog);
            TLObject peer = this.chatFragment.getMessagesController().getPeer(j);
            ArrayList arrayList2 = new ArrayList(1);
            arrayList2.add(peer);
            TLRPC.ChannelParticipant[] channelParticipantArr = new TLRPC.ChannelParticipant[1];
            TLRPC.TL_channels_getParticipant tL_channels_getParticipant = new TLRPC.TL_channels_getParticipant();
            tL_channels_getParticipant.channel = MessagesController.getInputChannel(this.chatFragment.currentChat);
            tL_channels_getParticipant.participant = MessagesController.getInputPeer(peer);

            // Same request as the kind 0 path; only the handler's kind byte 1 differs.
            this.chatFragment.getConnectionsManager().sendRequestTyped(tL_channels_getParticipant, new TypedResponseParser((byte) 0), new ParticipantLoadedHandler(this.chatFragment, channelParticipantArr, arrayList, arrayList2, (byte) 1));
            this.chatFragment.showProgress(true);
        }
    }
}
