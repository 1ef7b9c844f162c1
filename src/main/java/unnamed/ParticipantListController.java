/*
 * Builds the participant picker for a chat. For a basic group it filters the local participant
 * list, and falls back to the account's contacts when no one is left. For a channel it asks the
 * server for participants instead. computeRows maps the contacts and members lists onto adapter
 * positions stored in the row fields, and searching swaps in a separate search adapter and
 * debounces each query. The lists, their by-ID maps and the row fields are shared by loading, row
 * layout and the adapters, and the local path follows each reload with computeRows and
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantListController extends SearchPresenter {
    public final TLRPC.Chat chat;
    public final TLRPC.ChatFull chatFull;
    /**
     * May be null, in which case it excludes no one; keys are user IDs.
     */
    public final LongSparseArray ignoredUsers;
    /**
     * Unlike ignoredUsers, this set is used without a null check in sortContacts, so it must be
     * non-null by the time contacts are loaded.
     */
    public final HashSet excludedIds;
    public final ParticipantSearchAdapter searchController;
    public final ArrayList members;
    public final ArrayList contacts;
    /**
     * Maps user ID to participant and is filled alongside members; it is cleared together with
     * contactsById on every local reload.
     */
    public final LongSparseArray membersById;
    public final LongSparseArray contactsById;
    public ActivityHolder owner;
    public boolean contactsLoaded;
    /**
     * The next free adapter position while computeRows lays out rows; once it finishes, this is
     * the total row count.
     */
    public int nextRow;
    /**
     * Set once the contacts request for a large channel has been issued, so the nested loadMembers
     * call takes the recent-participants branch instead of recursing again.
     */
    public boolean fallbackRequested;
    public boolean isChannel;
    public int participantsFilter;
    public boolean showLocalContacts;
    /**
     * Row positions written by computeRows. -1 means the row or section is absent, start rows are
     * inclusive and end rows are exclusive.
     */
    public int addAdminRow;
    public int membersHeaderRow;
    public int membersStartRow;
    public int membersEndRow;
    public int contactsHeaderRow;
    public int contactsStartRow;
    public int contactsEndRow;
    public int loadingRow;
    public int footerRow;

    public ParticipantListController(Context context, int i, TLRPC.Chat chat, TLRPC.ChatFull chatFull, LongSparseArray ignoredUsers, HashSet excludedIds) {
        super(i, null, context);
        this.members = new ArrayList<>();
        this.contacts = new ArrayList<>();
        this.membersById = new LongSparseArray();
        this.contactsById = new LongSparseArray();
        this.topOffset = 75;
        this.chat = chat;
        this.chatFull = chatFull;
        this.ignoredUsers = ignoredUsers;
        this.excludedIds = excludedIds;
        this.listView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 7));
        ParticipantSearchAdapter searchListAdapter = new ParticipantSearchAdapter(this, context);
        this.searchController = searchListAdapter;
        this.searchAdapter = searchListAdapter;
        ParticipantListAdapter participantListAdapter = new ParticipantListAdapter(this, context);
        this.listAdapter = participantListAdapter;
        this.listView.setAdapter(participantListAdapter);
        // isChannel still holds its default false here, so loadMembers always runs from the
        // constructor. fallbackRequested is reset first so that a large channel issues its
        // contacts request.
        if (!this.isChannel) {
            this.fallbackRequested = false;
            loadMembers();
        }
        // The channel path of loadMembers does not compute rows itself, so this call lays them out
        // in every case.
        computeRows();
        updateOffset(0.0f);
    }

    @Override
    public final void onItemTouch(MotionEvent ev, KindedEditText editText) {
        CallActivity callActivity = this.owner.activity;
        if (!callActivity.touchLocked) {
            // Touches are dropped while the activity has touchLocked set. Bounds are compared
            // strictly, so a touch exactly on the field's edge counts as outside, and the last
            // argument tells onListItemTouch which case applied.
            if (ev.getX() > editText.getLeft() && ev.getX() < editText.getRight() && ev.getY() > editText.getTop() && ev.getY() < editText.getBottom()) {
                callActivity.onListItemTouch(callActivity.activeView, null, editText, true);
            } else {
                callActivity.onListItemTouch(callActivity.activeView, null, editText, false);
            }
        }
    }

    @Override
    public final void onSearchQuery(String query) {
        ParticipantSearchAdapter searchListAdapter = this.searchController;
        ParticipantSearcher participantSearcher = searchListAdapter.searcher;
        ParticipantListController participantListController = searchListAdapter.parent;
        SearchRunnable pendingSearch = searchListAdapter.pendingSearch;
        // Cancels the previous debounced search so that only the latest query runs.
        if (pendingSearch != null) {
            AndroidUtilities.cancelRunOnUIThread(pendingSearch);
            searchListAdapter.pendingSearch = null;
        }
        // Results are cleared and the searcher reset before the empty check, so clearing the query
        // also empties the search results.
        participantSearcher.setResults(null, null);
        TLRPC.Chat chat = participantListController.chat;
        SelectionListView recyclerListView = participantListController.listView;
        participantSearcher.search(null, true, false, true, false, chat.id, false, 2, -1);
        if (TextUtils.isEmpty(query)) {
            // Resetting to -1 means the next non-empty query gets ID 0 after the increment below.
            searchListAdapter.searchRequestId = -1;
            return;
        }
        participantListController.loadingView.setLoading(true, true);
        recyclerListView.emptyViewEnabled = false;
        recyclerListView.emptyViewAnimated = false;
        searchListAdapter.notifyDataSetChanged();
        recyclerListView.emptyViewEnabled = true;
        recyclerListView.emptyViewAnimated = false;
        searchListAdapter.searching = true;
        // Each non-empty query gets a new ID (for example 4 becomes 5), and the runnable carries
        // that value together with the query.
        int requestId = searchListAdapter.searchRequestId + 1;
        searchListAdapter.searchRequestId = requestId;
        // Debounce the search by 300 ms.
        AndroidUtilities.runOnUIThread(searchListAdapter.pendingSearch = new SearchRunnable(searchListAdapter, query, requestId, (byte) 0), 300L);
        RecyclerView.Adapter currentAdapter = recyclerListView.getAdapter();
        SearchAdapterBase searchAdapterBase = participantListController.searchAdapter;
        // The adapter is set only when it differs, so later keystrokes do not call setAdapter
        // again.
        if (currentAdapter != searchAdapterBase) {
            recyclerListView.setAdapter(searchAdapterBase);
        }
    }

    @Override
    public final void applyThemeColors() {
        this.backgroundColorKey = ThemeKeys.listBackground;
        this.selectorColorKey = ThemeKeys.listSelector;
        this.searchBackgroundColorKey = ThemeKeys.searchBackground;
        this.searchIconColorKey = ThemeKeys.searchIcon;
        this.searchTextColorKey = ThemeKeys.searchText;
        this.searchHintColorKey = ThemeKeys.searchHint;
        this.nameTextColorKey = ThemeKeys.nameText;
        this.statusTextColorKey = ThemeKeys.statusText;
        this.headerTextColorKey = ThemeKeys.headerText;
    }

    /**
     * Does nothing until contactsLoaded is set. It appends the account's contacts without clearing
     * the list first; loadMembers clears it before calling. It then drops the user's own ID,
     * ignored users and excluded IDs, and sorts with ContactComparator using the server's current
     * time.
     */
    public final void sortContacts() {
        if (!this.contactsLoaded) {
            return;
        }
        ArrayList allContacts = ContactsController.getInstance(this.currentAccount).contacts;
        ArrayList contacts = this.contacts;
        contacts.addAll(allContacts);
        long selfId = UserConfig.getInstance(this.currentAccount).clientUserId;
        int size = contacts.size();
        for (int i = 0; i < size; i++) {
            TLObject object = (TLObject) contacts.get(i);
            // Entries of any other type are kept as they are.
            if (object instanceof TLRPC.TL_contact) {
                long userId = ((TLRPC.TL_contact) object).user_id;
                if (userId == selfId || (this.ignoredUsers != null && this.ignoredUsers.indexOfKey(userId) >= 0) || this.excludedIds.contains(userId)) {
                    // Removing at i shifts later items left, so i and size step back to re-examine
                    // the element now at i. For example, removing index 2 of 5 leaves 4 items, and
                    // index 2 is checked again.
                    contacts.remove(i);
                    i--;
                    size--;
                }
            }
        }
        int currentTime = ConnectionsManager.getInstance(this.currentAccount).getCurrentTime();
        MessagesController accountController = MessagesController.getInstance(this.currentAccount);
        Collections.sort(contacts, new ContactComparator(accountController, currentTime, (byte) 2));
    }

    /**
     * Non-channel chats are rebuilt synchronously from chatFull. Channels show the loading view
     * and send a getParticipants request, whose callback receives this controller and the request.
     */
    public final void loadMembers() {
        TLRPC.Chat chat = this.chat;
        boolean isChannelChat = ChatObject.isChannel(chat);
        TLRPC.ChatFull chatFull = this.chatFull;
        if (!isChannelChat) {
            this.isChannel = false;
            ArrayList members = this.members;
            members.clear();
            this.contacts.clear();
            LongSparseArray membersById = this.membersById;
            membersById.clear();
            this.contactsById.clear();
            if (chatFull != null) {
                long selfId = UserConfig.getInstance(this.currentAccount).clientUserId;
                int size = chatFull.participants.participants.size();
                for (int i = 0; i < size; i++) {
                    TLRPC.ChatParticipant chatParticipant = chatFull.participants.participants.get(i);
                    long userId = chatParticipant.user_id;
                    // Skips the current user, ignored users, deleted users and bots; every
                    // participant left goes into both members and membersById.
                    if (userId != selfId) {
                        LongSparseArray ignoredUsers = this.ignoredUsers;
                        if (ignoredUsers == null || ignoredUsers.indexOfKey(userId) < 0) {
                            TLRPC.User user = MessagesController.getInstance(this.currentAccount).getUser(chatParticipant.user_id);
                            if (!UserUtils.isDeletedUser(user) && !user.bot) {
                                members.add(chatParticipant);
                                membersById.put(chatParticipant.user_id, chatParticipant);
                            }
                        }
                    }
                }
                // With no eligible participants the contacts list is shown instead. contactsLoaded
                // is set first because sortContacts returns early without it.
                if (members.isEmpty()) {
                    this.contactsLoaded = true;
                    sortContacts();
                }
            }
            computeRows();
            RecyclerView.Adapter recyclerAdapter = this.listAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        this.isChannel = true;
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setLoading(true, false);
        }
        RecyclerView.Adapter recyclerAdapter = this.listAdapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        TLRPC.TL_channels_getParticipants request = new TLRPC.TL_channels_getParticipants();
        request.channel = MessagesController.getInputChannel(chat);
        // A count of at most 200 fits within the request limit of 200 set below, so recent
        // participants cover it in one request. A null chatFull takes the large-channel path.
        if (chatFull != null && chatFull.participants_count <= 200) {
            request.filter = new TLRPC.TL_channelParticipantsRecent();
        } else if (!this.fallbackRequested) {
            // Large or unknown channels: request contacts here and recent participants through a second call.
            this.participantsFilter = 2;
            request.filter = new TLRPC.TL_channelParticipantsContacts();
            this.fallbackRequested = true;
            // The nested call sees fallbackRequested set, builds a recent-participants request and
            // sends it before this call resumes and sends the contacts request. Two requests go
            // out, with the recent one first.
            loadMembers();
        } else {
            request.filter = new TLRPC.TL_channelParticipantsRecent();
        }
        // Every branch shares an empty query, offset 0 and a limit of 200.
        request.filter.q = "";
        request.offset = 0;
        request.limit = 200;
        ConnectionsManager.getInstance(this.currentAccount).sendRequest(request, new ParticipantsRequestCallback(this, request, (byte) 13));
    }

    public final void computeRows() {
        // Every section starts absent; loadingRow is assigned only for channels, further down.
        this.addAdminRow = -1;
        this.membersStartRow = -1;
        this.membersEndRow = -1;
        this.contactsHeaderRow = -1;
        this.contactsStartRow = -1;
        this.contactsEndRow = -1;
        this.membersHeaderRow = -1;
        this.footerRow = -1;
        // This method never assigns position 0, so the first computed row is 1.
        this.nextRow = 1;
        TLRPC.Chat chat = this.chat;
        // Worked example for a basic group where this check passes, with 2 contacts and 3 members:
        // addAdminRow is 1, the contacts header 2, contacts 3 to 5, the members header 5, members
        // 6 to 9 and the footer 9, and nextRow ends at 10.
        if (ChatObject.isCreator(chat) || ChatObject.canUserDoAction(3, chat)) {
            this.addAdminRow = this.nextRow;
            this.nextRow++;
        }
        // Channels lay out the local contacts and members sections only when showLocalContacts is
        // set. Otherwise they get only the admin row when allowed, plus the loading and footer
        // rows.
        if (!this.isChannel || this.showLocalContacts) {
            boolean hasContacts = true;
            if (!this.contacts.isEmpty()) {
                int headerRow = this.nextRow;
                this.contactsHeaderRow = headerRow;
                int startRow = headerRow + 1;
                this.nextRow = startRow;
                this.contactsStartRow = startRow;
                this.nextRow = this.contacts.size() + startRow;
                this.contactsEndRow = this.nextRow;
            } else {
                hasContacts = false;
            }
            if (!this.members.isEmpty()) {
                // The members header is only needed when a contacts section precedes it.
                if (hasContacts) {
                    this.membersHeaderRow = this.nextRow;
                    this.nextRow = this.membersHeaderRow + 1;
                }
                int membersStart = this.nextRow;
                this.membersStartRow = membersStart;
                this.nextRow = membersStart + this.members.size();
                this.membersEndRow = this.nextRow;
            }
        }
        // Channels always reserve a loading row between the sections and the footer.
        if (this.isChannel) {
            this.loadingRow = this.nextRow;
            this.nextRow++;
        }
        this.footerRow = this.nextRow;
        this.nextRow++;
    }
}
