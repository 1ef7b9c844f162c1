/*
 * Searches broadcast channels for one account and an optional folder. requestSearch builds a paged
 * global message search limited to channel posts and, on a first page only, a channel contact
 * search. collectBroadcastChats gathers the channels the account is in from its loaded dialogs.
 * requestCount, offsetRate and the last entry of searchResults carry state from one page request
 * to the next.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public abstract class ChatSearchBase extends BaseSearchFragment {
    public boolean endReached;
    public boolean searchActive;
    public boolean globalSearching;
    public boolean contactsRequested;
    public boolean paused;
    /**
     * Sent back as offset_rate when loading a further page.
     */
    public int offsetRate;
    public int requestCount;
    public String searchQuery;
    public final ArrayList searchResults = new ArrayList();
    public final ArrayList dialogResults = new ArrayList();
    public final ArrayList messageResults = new ArrayList();
    public final ArrayList contactResults = new ArrayList();
    public final ArrayList broadcastChats = new ArrayList();
    public final TaskRunnable13 callbackHelper;
    public final int accountId;
    public final int folderId;

    public ChatSearchBase(RecyclerListView list, Activity activity, int account, int folder) {
        super(list, activity, account, 0, false, null, null);
        this.callbackHelper = new TaskRunnable13(this, (byte) 14);
        this.listener = new ListenerAdapter(this, (byte) 21);
        this.accountId = account;
        this.folderId = folder;
        this.update(false);
    }

    public final void requestSearch(boolean loadMore) {
        this.globalSearching = true;
        // Each call gets a fresh id, which is passed with the request into the scheduled response
        // task.
        final int reqId = ++this.requestCount;
        final TLRPC.TL_messages_searchGlobal req = new TLRPC.TL_messages_searchGlobal();
        req.broadcasts_only = true;

        // With folder 0, flag bit 1 stays clear and no folder_id is sent.
        if (this.folderId != 0) {
            req.flags |= 1;
            req.folder_id = this.folderId;
        }

        req.q = this.searchQuery;
        req.limit = 25;
        req.filter = new TLRPC.TL_inputMessagesFilterEmpty();

        // When loadMore is set but nothing is loaded yet, the request falls through to the
        // first-page offsets below, as a fresh search would.
        if (loadMore && !this.searchResults.isEmpty()) {
            // Continue paging after the last message already loaded
            MessageObject lastMsg = (MessageObject) ListUtils.getFromEnd(1, this.searchResults);

            req.offset_rate = this.offsetRate;
            req.offset_id = lastMsg.getId();
            // A message with no peer_id is given an empty input peer instead of being passed to
            // getInputPeer.
            if (lastMsg.message.peer_id == null) {
                req.offset_peer = new TLRPC.TL_inputPeerEmpty();
            } else {
                req.offset_peer = MessagesController.getInstance(this.accountId).getInputPeer(lastMsg.message.peer_id);
            }
        } else {
            req.offset_rate = 0;
            req.offset_id = 0;
            req.offset_peer = new TLRPC.TL_inputPeerEmpty();
        }

        // Paging requests are delayed 800 ms, while a fresh search is posted with no delay.
        AndroidUtilities.runOnUIThread(new ResponseTask2(this, reqId, req, loadMore, (byte) 3), loadMore ? 800L : 0L);

        // The contact search runs only on a first page, so paging never repeats it.
        if (!loadMore) {
            this.contactsRequested = true;
            final TLRPC.TL_contacts_search req2 = new TLRPC.TL_contacts_search();
            req2.limit = 20;
            req2.broadcasts = true;
            req2.q = this.searchQuery;
            ConnectionsManager.getInstance(this.accountId).sendRequestTyped(req2,
                    new EmptyRequestOptions((byte) 0),
                    new OAuthCallback(this, req2, (byte) 12));
        }
    }

    public final void collectBroadcastChats() {
        final ArrayList result = new ArrayList();

        for (TLRPC.Dialog dialog : MessagesController.getInstance(this.accountId).dialogs) {
            // Negating dialog.id gives the chat id, and dialogs with no matching chat are skipped
            // by the null check.
            TLRPC.Chat chat = MessagesController.getInstance(this.accountId).getChat(-dialog.id);
            if (chat != null) {
                if (ChatObject.isChannel(chat)
                        && ChatObject.isChannelAndNotMegaGroup(chat)
                        && !ChatObject.isNotInChat(chat)) {
                    result.add(chat);
                    // The scan stops once 100 channels have been collected.
                    if (result.size() >= 100) break;
                }
            }
        }

        // The result is built in a separate list and only then copied in, so broadcastChats
        // changes in one step after the scan ends.
        this.broadcastChats.clear();
        this.broadcastChats.addAll(result);
    }
}
