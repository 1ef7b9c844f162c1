/*
 * Lists message search results for one media kind in a RecyclerView inside an ActionBarSheet:
 * searchType 1 for documents, 3 for links and 4 for music. Typing goes through queueSearch, which
 * clears old results and schedules a delayed task. searchMessages sends the server query, cancels
 * any earlier request and hands the response to SearchResponseHandler. Rows show localResults
 * first and globalResults after, and binding reads the sheet's selection state so checkmarks
 * follow action mode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

public final class MediaSearchAdapter extends RecyclerListView.SelectionAdapter {
    /**
     * Delayed search posted by queueSearch, kept so the next call can cancel it before it runs.
     */
    public ActionCallback2 searchTask;
    /**
     * Incremented for each request sent and reset to 0 on an empty query; the value at send time
     * goes to the response handler.
     */
    public int searchId;
    /**
     * Requests started and not yet cancelled here: each send adds one, and each cancel path takes
     * one away.
     */
    public int pendingRequestCount;
    public final ActionBarSheet fragment;
    public ArrayList localResults = new ArrayList();
    public ArrayList globalResults = new ArrayList();
    /**
     * Id of the running request, or 0 when there is none; a nonzero value is what both cancel
     * paths act on.
     */
    public int requestId = 0;
    public final Context context;
    /**
     * Narrowed to a byte in the constructor and compared with 1, 3 and 4 throughout.
     */
    public final byte searchType;

    public MediaSearchAdapter(ActionBarSheet fragment, Context context, int searchType) {
        this.fragment = fragment;
        this.context = context;
        this.searchType = (byte) searchType;
    }

    /**
     * Positions index the local list first, then continue into the global list. Example: with 3
     * local results, position 5 reads global index 2.
     */
    public final MessageObject getItem(int i) {
        return i < this.localResults.size() ? (MessageObject) this.localResults.get(i) : (MessageObject) this.globalResults.get(i - this.localResults.size());
    }

    /**
     * Returns at once for encrypted dialogs and leaves any running request alone. An empty query
     * clears only the global list. Otherwise the request asks for up to 50 messages from
     * offset_id, with a filter for types 1, 3 and 4 and no filter for any other value.
     */
    public final void searchMessages(final int offset_id, long dialogId, long threadId, String q) {
        final BaseFragment parentFragment = this.fragment.parentFragment;
        final boolean isEncryptedChat = DialogObject.isEncryptedDialog(dialogId);
        if (isEncryptedChat) {
            return;
        }
        // Cancels the previous request first so only one is in flight, and lowers the counter to
        // match.
        if (this.requestId != 0) {
            parentFragment.getConnectionsManager().cancelRequest(this.requestId, true);
            this.requestId = 0;
            this.pendingRequestCount--;
        }
        if (q == null || q.length() == 0) {
            this.globalResults.clear();
            this.searchId = 0;
            this.f();
            return;
        }
        TLRPC.TL_messages_search tl_messages_search = new TLRPC.TL_messages_search();
        tl_messages_search.limit = 50;
        tl_messages_search.offset_id = offset_id;
        if (this.searchType == 1) {
            tl_messages_search.filter = new TLRPC.TL_inputMessagesFilterDocument();
        } else if (this.searchType == 3) {
            tl_messages_search.filter = new TLRPC.TL_inputMessagesFilterUrl();
        } else if (this.searchType == 4) {
            tl_messages_search.filter = new TLRPC.TL_inputMessagesFilterMusic();
        }
        tl_messages_search.q = q;
        tl_messages_search.peer = parentFragment.getMessagesController().getInputPeer(dialogId);
        // For a thread in the user's own dialog, the thread id is sent as a saved peer with flag
        // bit 4. In any other dialog it is narrowed to int, sent as top_msg_id, and flag bit 2 is
        // set.
        if (threadId != 0) {
            long clientUserId = parentFragment.getUserConfig().getClientUserId();
            int flags = tl_messages_search.flags;
            if (dialogId == clientUserId) {
                tl_messages_search.flags = flags | 4;
                tl_messages_search.saved_peer_id = parentFragment.getMessagesController().getInputPeer(threadId);
            } else {
                tl_messages_search.flags = flags | 2;
                tl_messages_search.top_msg_id = (int) threadId;
            }
        }
        // With no resolvable peer nothing is sent, and searchId and the counter stay as they were.
        if (tl_messages_search.peer == null) {
            return;
        }
        // searchId is raised before sending, and the new value travels with the offset and query
        // into SearchResponseHandler. The request is then bound to the parent fragment's class
        // guid.
        final int currentSearchId = ++this.searchId;
        this.pendingRequestCount++;
        this.requestId = parentFragment.getConnectionsManager().sendRequest(tl_messages_search, new SearchResponseHandler(this, offset_id, currentSearchId, q, (byte) 1), 2);
        parentFragment.getConnectionsManager().bindRequestToGuid(this.requestId, parentFragment.getClassGuid());
    }

    /**
     * Cancels any pending delayed search and empties both lists first, calling f only when
     * something was removed.
     */
    public final void queueSearch(String q, final boolean animated) {
        if (this.searchTask != null) {
            AndroidUtilities.cancelRunOnUIThread(this.searchTask);
            this.searchTask = null;
        }
        if (!this.localResults.isEmpty() || !this.globalResults.isEmpty()) {
            this.localResults.clear();
            this.globalResults.clear();
            this.f();
        }
        // Both lists are already empty here, so this branch acts when requests are pending and
        // cancels the current one.
        if (TextUtils.isEmpty(q)) {
            if (!this.localResults.isEmpty() || !this.globalResults.isEmpty() || this.pendingRequestCount != 0) {
                this.localResults.clear();
                this.globalResults.clear();
                if (this.requestId != 0) {
                    this.fragment.parentFragment.getConnectionsManager().cancelRequest(this.requestId, true);
                    this.requestId = 0;
                    --this.pendingRequestCount;
                }
            }
            return;
        }
        // Progress is shown only on pages whose fastScrollState equals this adapter's searchType.
        for (int i = 0; i < this.fragment.pages.length; i++) {
            ListContainerLayout page = this.fragment.pages[i];
            if (page.fastScrollState == this.searchType) {
                page.selectionHolder.showProgress(true, animated);
            }
        }
        // Runs after 300 ms, and each new call cancels the one before, so rapid typing does not
        // send a request for every keystroke.
        AndroidUtilities.runOnUIThread(this.searchTask = new ActionCallback2(this, q, (byte) 5), 300L);
    }

    @Override
    public final int b() {
        // Row count is the sum of both lists; isEnabled uses the same sum.
        return this.localResults.size() + this.globalResults.size();
    }

    @Override
    public final int d(int n) {
        // Returns 24 for every position, so all rows share one value.
        return 24;
    }

    /**
     * Each type binds only a cell of its own class and leaves any other view untouched. Every row
     * except the last gets a divider.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        View view = viewHolder.itemView;
        long dialogId = this.fragment.dialogId;
        SparseArray[] selectedMessages = this.fragment.selectedMessages;
        if (this.searchType == 1) {
            if (view instanceof DocumentItemCell) {
                final DocumentItemCell documentCell = (DocumentItemCell) view;
                final MessageObject message = this.getItem(n);
                documentCell.setDocument(message, n != this.b() - 1);
                if (this.fragment.actionModeShown) {
                    // Selection lives in two sparse arrays keyed by message id: index 0 for
                    // messages from the sheet's own dialog, index 1 for others. Checkmarks animate
                    // unless suppressAnimation is set.
                    final boolean selected = selectedMessages[MessageObject.getDialogId(message.messageOwner) == dialogId ? 0 : 1].indexOfKey(message.getId()) >= 0;
                    documentCell.setChecked(selected, !this.fragment.suppressAnimation);
                }
                else {
                    documentCell.setChecked(false, !this.fragment.suppressAnimation);
                }
            }
        }
        else if (this.searchType == 3) {
            if (view instanceof LinkItemCell) {
                final LinkItemCell linkCell = (LinkItemCell) view;
                final MessageObject message2 = this.getItem(n);
                linkCell.needDivider = (n != this.b() - 1);
                // Links are cleared before the new message is set, and then layout is requested.
                linkCell.resetLinks();
                linkCell.message = message2;
                linkCell.requestLayout();
                if (this.fragment.actionModeShown) {
                    final boolean selected2 = selectedMessages[MessageObject.getDialogId(message2.messageOwner) == dialogId ? 0 : 1].indexOfKey(message2.getId()) >= 0;
                    linkCell.setChecked(selected2, !this.fragment.suppressAnimation);
                }
                else {
                    linkCell.setChecked(false, !this.fragment.suppressAnimation);
                }
            }
        }
        else if (this.searchType == 4) {
            if (view instanceof AudioItemCell) {
                final AudioItemCell audioCell = (AudioItemCell) view;
                final MessageObject message3 = this.getItem(n);
                audioCell.setMessageObject(message3, n != this.b() - 1);
                if (this.fragment.actionModeShown) {
                    final boolean selected3 = selectedMessages[MessageObject.getDialogId(message3.messageOwner) == dialogId ? 0 : 1].indexOfKey(message3.getId()) >= 0;
                    audioCell.setChecked(selected3, !this.fragment.suppressAnimation);
                }
                else {
                    audioCell.setChecked(false, !this.fragment.suppressAnimation);
                }
            }
        }
    }

    /**
     * Types 1 and 4 get document and music cells; every other value, including 3, gets a link cell
     * wired to the sheet's link delegate.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        FrameLayout layout;
        if (this.searchType == 1) {
            layout = new DocumentItemCell(0, this.fragment.resourcesProvider, this.context);
        }
        else if (this.searchType == 4) {
            layout = new MusicSearchCell(this, this.context, this.fragment.resourcesProvider, (byte) 1);
        }
        else {
            LinkItemCell linkCell = new LinkItemCell(0, this.fragment.resourcesProvider, this.context);
            layout = linkCell;
            linkCell.setDelegate(this.fragment.linkCellDelegate);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the cell takes the full width and a
        // height set by its content.
        layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerListView.Holder(layout);
    }

    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder viewHolder) {
        // Every row is enabled whenever any result exists; the holder itself is not examined.
        return this.localResults.size() + this.globalResults.size() != 0;
    }
}
