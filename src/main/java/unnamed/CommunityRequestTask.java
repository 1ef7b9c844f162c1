/*
 * Runs one of five actions chosen by the mode byte, casting the untyped target to the type that
 * action needs. Mode 0 drops a peer's pending link request from a community holder on the spot and
 * then sends the approve-or-reject call to the server. Mode 1 adds or removes a peer id in a
 * controller's set. Mode 2 stores a peer id as a privacy fragment's selection and refreshes its
 * views. Mode 3 loads or deletes a chat, and any other mode resets cached topic state for a peer;
 * what the enable flag means differs for each mode.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.TopicsController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.BottomSheet;

public final class CommunityRequestTask implements Runnable {

    /**
     * Selects the branch in run: values 0 to 3 have their own cases, and every other value falls
     * through to the topics reset.
     */
    public final byte mode;
    /**
     * Untyped, because run casts it differently per mode; a mode paired with the wrong kind of
     * target fails with ClassCastException.
     */
    public final Object target;
    public final long peerId;
    public final boolean enable;

    public CommunityRequestTask(byte mode, long peer_id, Object obj, boolean enable) {
        this.mode = mode;
        this.target = obj;
        this.peerId = peer_id;
        this.enable = enable;
    }

    /**
     * Same four fields as the other constructor, taken in a different parameter order, with the
     * delegate stored as the target.
     */
    public CommunityRequestTask(NotificationCenter.NotificationCenterDelegate notificationCenter, boolean enabled, long joinedGiftId, byte mode) {
        this.mode = mode;
        this.target = notificationCenter;
        this.enable = enabled;
        this.peerId = joinedGiftId;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        boolean enable = this.enable;
        long peerId = this.peerId;
        Object target = this.target;
        switch (mode) {
            case 0:
                CommunityHolder list = (CommunityHolder) target;
                // The pending marker and the peer's state entry are cleared before the request is
                // sent, so the list changes at once instead of waiting for the server's answer.
                list.pending = null;
                list.peerStates.remove(peerId);
                int i = list.requestList.size();
                // Walks from the end so that removing index i does not shift entries still to be
                // visited; every entry for this peer is removed, duplicates included.
                while (i-- > 0) {
                    TL_communities.CommunityPeerRequest request = (TL_communities.CommunityPeerRequest) list.requestList.get(i);
                    long requestPeer = DialogObject.getPeerDialogId(request.peer);
                    if (requestPeer == peerId) {
                        list.requestList.remove(i);
                    }
                }
                list.notifyChanged();
                
                Sink sink = list.sink;
                if (sink != null) {
                    sink.flush();
                }

                MessagesController account = MessagesController.getInstance(list.accountId);
                long communityId = list.communityId;
                CommunityCallback impl = new CommunityCallback(list, (byte) 2);

                TL_communities.TL_communities_togglePeerLinkRequestApproval request = new TL_communities.TL_communities_togglePeerLinkRequestApproval();
                request.community = account.getInputCommunity(communityId);
                request.peer = account.getInputPeer(peerId);
                // enable true approves the request and false rejects it.
                request.reject = !enable;
                account.getConnectionsManager().sendRequestTyped(request, new EmptyRequestOptions2((byte) 0), new TogglePeerResponse(account, communityId, impl, (byte) 3));
                break;
            case 1:
                // Because this is a HashSet, adding an id that is already present or removing one
                // that is absent changes nothing.
                HashSet hashSet = ((MessagesController) target).peerIds;
                if (enable) {
                    hashSet.add(peerId);
                } else {
                    hashSet.remove(peerId);
                }
                break;
            case 2:
                PrivacyFragment privacyFragment = (PrivacyFragment) target;
                privacyFragment.pendingPeerId = peerId;
                privacyFragment.currentPeerId = peerId;
                if (enable) {
                    DraftSnapshot draftSnapshot = privacyFragment.draft;
                    // Only when enable is set is the peer id written into the draft's timestamp
                    // and the draft published through draftRef, before the views refresh.
                    draftSnapshot.timestamp = peerId;
                    privacyFragment.draftRef.set(draftSnapshot);
                }
                privacyFragment.refreshState();
                privacyFragment.statusView.update(true, true);

                PrivacyChangeListener settingsActivity = privacyFragment.listener;
                if (settingsActivity != null) {
                    // currentPeerId equals peerId at this point, so the listener receives the id
                    // just chosen.
                    settingsActivity.setMyPrivacy(privacyFragment.currentPeerId);
                }
                break;
            case 3:
                GroupSettingsFragment chatbotSettingsFragment = (GroupSettingsFragment) target;
                BottomSheet bottomSheet = chatbotSettingsFragment.sheet;
                if (enable) {
                    int ii = ChatConstants.DELAY;
                    // enable true loads chat peerId with a callback and passes 200 as the last
                    // argument; false deletes the dialog for peerId instead.
                    MessagesController.getInstance(bottomSheet.currentAccount).loadChat(peerId, new LoadCallback(chatbotSettingsFragment, peerId, (byte) 2), 200);
                } else {
                    int ii2 = ChatConstants.DELAY;
                    MessagesController.getInstance(bottomSheet.currentAccount).deleteDialog(0, peerId, true);
                }
                break;
            default:
                TopicsController topicsController = (TopicsController) target;
                // Removes the persisted flag for this peer (peer 42 gives the key
                // "topics_end_reached_42") and then clears four in-memory caches, so the next
                // topics load starts from scratch.
                topicsController.getUserConfig().getPreferences().edit().remove("topics_end_reached_" + peerId).apply();
                topicsController.pendingTopics.remove(peerId);
                topicsController.topicsCache.remove(peerId);
                topicsController.topicIds.delete(peerId);
                topicsController.topicLoader.remove(peerId);

                TLRPC.Chat chat = topicsController.getMessagesController().getChat(peerId);
                // Only forum or monoforum chats get updateTopics, and a chat missing from the
                // cache is skipped; refreshTopics runs in every case.
                if (chat != null && (chat.forum || chat.monoforum)) {
                    topicsController.updateTopics(0, peerId, enable);
                }
                topicsController.refreshTopics(peerId, true);
        }
    }
}
