/*
 * Backs a searchable list of chat participants. search() cancels any queued query, clears the
 * current results and starts a participant fetch through the searcher. It refreshes the list at
 * once and, for non-empty text, posts a SearchTask to Utilities.searchQueue 300 ms later. Rows
 * come from searcher.searchResults: f() copies their count into itemCount before notifying, and
 * onBindViewHolder resolves each participant to a user and highlights the last query inside the
 * name. Every row has view type 22 and is a UserCell2 whose delegate is a ParticipantListCallback,
 * the same callback type set on the searcher.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatParticipantsAdapter extends RecyclerListView.SelectionAdapter {
    /**
     * The queued query task, kept so a newer search() can cancel it before it runs.
     */
    public SearchTask pendingSearch;
    public final ActionBarSheet fragment;
    /**
     * Cleared at the start of every search().
     */
    public ArrayList items = new ArrayList();
    /**
     * Cached from searchResults.size() in f(). b() returns this value, so the row count changes
     * only when f() runs, not when the results list changes.
     */
    public int itemCount = 0;
    public int selectedCount = 0;
    public final ParticipantSearcher searcher;
    public final Context context;
    public final TLRPC.Chat chat;

    public ChatParticipantsAdapter(ActionBarSheet actionBarSheet, Context context) {
        this.fragment = actionBarSheet;
        this.context = context;
        ParticipantSearcher participantSearcher = new ParticipantSearcher(true);
        this.searcher = participantSearcher;
        participantSearcher.delegate = new ParticipantListCallback(this);
        // Read once here, so searches keep using the chat that was current when the adapter was
        // built.
        this.chat = actionBarSheet.chatHolder.getCurrentChat();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Only UserCell2 rows are released on recycle, and other view types are left alone.
        if (view instanceof UserCell2) {
            ((UserCell2) view).recycle();
        }
    }

    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    /**
     * Out-of-range positions yield null, so onBindViewHolder returns without binding because null
     * fails both participant instanceof checks.
     */
    public final TLObject getParticipant(int i) {
        ParticipantSearcher participantSearcher = this.searcher;
        if (i < 0 || i >= participantSearcher.searchResults.size()) {
            return null;
        }
        return (TLObject) participantSearcher.searchResults.get(i);
    }

    public final void search(String str, boolean z) {
        SearchTask searchTask = this.pendingSearch;
        if (searchTask != null) {
            Utilities.searchQueue.cancelRunnable(searchTask);
            this.pendingSearch = null;
        }
        this.items.clear();
        // Drops the previous results before the new fetch so stale rows do not stay visible.
        this.searcher.setResults(null, null);
        ParticipantSearcher participantSearcher = this.searcher;
        TLRPC.Chat chat = this.chat;
        // The chat id is passed only when the chat is a channel, and 0L otherwise.
        participantSearcher.searchParticipants(null, true, false, true, false, ChatObject.isChannel(chat) ? chat.id : 0L, false, 2, 0);
        // Refreshes right away, so itemCount follows the cleared results before any new ones
        // arrive.
        f();
        int i = 0;
        while (true) {
            ListContainerLayout[] listContainerLayoutArr = this.fragment.pages;
            if (i >= listContainerLayoutArr.length) {
                break;
            }
            // Only pages whose fastScrollState is 7 get their selection holder shown, and only for
            // a non-empty query. z is passed through unchanged.
            if (listContainerLayoutArr[i].fastScrollState == 7 && !TextUtils.isEmpty(str)) {
                this.fragment.pages[i].selectionHolder.setVisible(true, z);
            }
            i++;
        }
        // An empty query posts no task, so the list keeps whatever the fetch above supplies.
        if (!TextUtils.isEmpty(str)) {
            SearchTask searchTask2 = new SearchTask(this, str, (byte) 0);
            this.pendingSearch = searchTask2;
            // The 300 ms delay groups fast typing: each newer call cancels this task through the
            // check at the top.
            Utilities.searchQueue.postRunnable(searchTask2, 300L);
        }
    }

    @Override
    public final int b() {
        return this.itemCount;
    }

    @Override
    public final int d(int i) {
        return 22;
    }

    @Override
    public final void f() {
        int size = this.searcher.searchResults.size();
        this.itemCount = size;
        if (size > 0) {
            ActionBarSheet actionBarSheet = this.fragment;
            if (actionBarSheet.searchMode) {
                ListContainerLayout listContainerLayout = actionBarSheet.pages[0];
                // Once results exist in search mode, the search page is switched over only if the
                // first page is in state 7 and its list is not already using this adapter.
                if (listContainerLayout.fastScrollState == 7 && listContainerLayout.pageList.getAdapter() != this) {
                    this.fragment.updateSearchPage(false);
                }
            }
        }
        // Notifies observers only after itemCount is updated, so layout reads the new count.
        super.f();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TLRPC.User user;
        ActionBarSheet actionBarSheet = this.fragment;
        BaseFragment actionBarDialog = actionBarSheet.parentFragment;
        TLObject participant = getParticipant(i);
        // Channel participants are resolved through their peer id and plain chat participants
        // through user_id. Any other object leaves the row unbound.
        if (participant instanceof TLRPC.ChannelParticipant) {
            user = actionBarDialog.getMessagesController().getUser(MessageObject.getPeerId(((TLRPC.ChannelParticipant) participant).peer));
        } else {
            if (!(participant instanceof TLRPC.ChatParticipant)) {
                return;
            }
            user = actionBarDialog.getMessagesController().getUser(((TLRPC.ChatParticipant) participant).user_id);
        }
        UserUtils.getUsername(user);
        ParticipantSearcher participantSearcher = this.searcher;
        participantSearcher.searchResults.size();
        String str = participantSearcher.lastQuery;
        SpannableStringBuilder spannableStringBuilder = null;
        // The name is highlighted only when a last query exists. The span covers matchIndex to
        // matchIndex plus the query length, and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. With no
        // match (-1) the name stays plain.
        if (str != null) {
            String fullDisplayName = UserUtils.getFullDisplayName(user);
            spannableStringBuilder = new SpannableStringBuilder(fullDisplayName);
            int matchIndex = AndroidUtilities.indexOfQuery(fullDisplayName, str);
            if (matchIndex != -1) {
                spannableStringBuilder.setSpan(new ThemedTextStyle(Theme.key_highlightText, actionBarSheet.resourcesProvider), matchIndex, str.length() + matchIndex, 33);
            }
        }
        View view = viewHolder.itemView;
        if (view instanceof UserCell2) {
            UserCell2 userCell2 = (UserCell2) view;
            // The tag stores the adapter position on the cell.
            userCell2.setTag(Integer.valueOf(i));
            userCell2.setData(user, spannableStringBuilder, null, false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ActionBarSheet actionBarSheet = this.fragment;
        UserCell2 userCell2 = new UserCell2(this.context, 9, 5, true, actionBarSheet.resourcesProvider);
        ThemeUtils3.applyBackground(Theme.key_cellBackground, actionBarSheet.resourcesProvider, userCell2);
        // Each cell gets its own ParticipantListCallback that points back at this adapter.
        userCell2.setDelegate(new ParticipantListCallback(this));
        return new RecyclerListView.Holder(userCell2);
    }
}
