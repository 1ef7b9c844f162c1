/*
 * Starts loading a peer's stories for the currently selected account and leaves the response to
 * StoriesResponseCallback.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stories;

public final class PeerStoriesLoader {
    public int accountNum;
    public View view;

    public PeerStoriesLoader() {
        ConnectionsManager.generateClassGuid();
    }

    public final void loadPeerStories(long peerId, View view, CountersStyle countersStyle) {
        // The account is read once and stored, so the request and the callback below both use it
        // even if the selection changes later.
        int accountNum = UserConfig.selectedAccount;
        this.accountNum = accountNum;
        this.view = view;

        MessagesController accountController = MessagesController.forAccount(accountNum);
        // The dialog is marked loaded and the view redrawn before the request is sent, not after
        // the response.
        accountController.getDialogsManager().markDialogLoaded(peerId, true);
        view.invalidate();

        TL_stories.TL_stories_getPeerStories tlStoriesGetPeerStories = new TL_stories.TL_stories_getPeerStories();
        tlStoriesGetPeerStories.peer = MessagesController.forAccount(this.accountNum).getInputPeer(peerId);
        // The callback gets this loader, the peer, the view, the style and the controller captured
        // above, so it can update the same view for the same account.
        ConnectionsManager.getInstance(this.accountNum).sendRequest(
                tlStoriesGetPeerStories,
                new StoriesResponseCallback(this, peerId, view, countersStyle, accountController, (byte) 3)
        );
    }
}
