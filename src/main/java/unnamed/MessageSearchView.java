/*
 * A search page for messages. A new non-empty query clears earlier results, shows a loading state
 * and schedules a search 200 ms later. An empty query fills the list with dialogs taken from the
 * host's recent entries. Remote results are requested 20 at a time with a messages.search request,
 * and requestInFlight stops overlapping requests. After the result lists change,
 * refreshLayoutPositions recomputes the section header and row positions. The page also keeps a
 * list of selected messages that is toggled on click, and it presents a chat fragment at a message
 * when one is selected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class MessageSearchView extends PagerController implements SelectionListener {

	public final SheetHost parentFragment;
	public boolean hasQuery;
	/**
	 * Reset to false whenever the query changes.
	 */
	public boolean resultsExhausted;
	public final RecyclerListView recyclerView;
	public final androidx.recyclerview.widget.LinearLayoutManager layoutManager;
	public String query;
	public final ImageCell2 emptyView;
	public final SearchAdapter adapter;
	public final ArrayList localResults;
	/**
	 * Section positions stay -1 while their section is absent. End positions are exclusive.
	 */
	public int localHeaderPos = -1;
	public int localFirstPos = -1;
	public int localEndPos = -1;
	public int recentHeaderPos = -1;
	public int recentFirstPos = -1;
	public int recentEndPos = -1;
	/**
	 * Total number of rows in the list, rebuilt by refreshLayoutPositions.
	 */
	public int rowCounter;
	public final FrameLayout container;
	public final MultiTypeDelegate loadMoreListener;
	public final WrappedTarget resultsAdapter;
	public final ArrayList remoteResults;
	/**
	 * Set when a remote request is sent, and cleared when a new query resets the page. While it is
	 * set, requestRemoteSearch does nothing.
	 */
	public boolean requestInFlight;
	public final ArrayList selectedMessages;
	public final ItemEnterAnimator itemAnimator;
	/**
	 * The delayed search that is still waiting to run, kept so that a newer query can cancel it.
	 */
	public PendingSearchTask pendingSearch;

	public MessageSearchView(SheetHost host, Context context) {
		super(context, null);
		// Holds the literal text "empty" until onResultClick stores a real query.
		query = "empty";
		localResults = new ArrayList();
		remoteResults = new ArrayList();
		selectedMessages = new ArrayList();
		parentFragment = host;
		container = new FrameLayout(context);
		loadMoreListener = new MultiTypeDelegate(this, (byte) 18);
		recyclerView = new RecyclerListView(context, null);
		adapter = new SearchAdapter(this);
		recyclerView.setAdapter(adapter);
		layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setOnItemClickListener(new ResultItemClickListener(this, (byte) 29));
		recyclerView.setOnScrollListener(new ResultScrollListener(this, (byte) 10));
		BaseAnimatedView loadingView = new BaseAnimatedView(context, null);
		loadingView.setViewType(7);
		loadingView.showItems = false;
		loadingView.setUseHeaderOffset(true);
		emptyView = new ImageCell2(context, loadingView, 1, null);
		String emptyText = LocaleController.getString(R.string.SearchEmptyView, null);
		emptyView.titleView.setText(emptyText);
		emptyView.subtitleView.setVisibility(8);
		emptyView.setVisibility(View.GONE);
		emptyView.addView(loadingView, 0);
		emptyView.setAnimateLayoutChange(true);
		// emptyView serves as the list's empty view and also holds the loading placeholder shown
		// while a search is pending.
		recyclerView.setEmptyView(emptyView);
		recyclerView.skipEmptyState = true;
		recyclerView.allowHeaderOffsets = false;
		container.addView(emptyView);
		container.addView(recyclerView);
		// All result lists are empty here, so every position ends at -1 and rowCounter at 0.
		refreshLayoutPositions();
		ItemEnterAnimator enterAnimator = new ItemEnterAnimator(recyclerView, true);
		itemAnimator = enterAnimator;
		recyclerView.setItemsEnterAnimator(enterAnimator);
		resultsAdapter = new WrappedTarget(this);
		setAdapter(resultsAdapter);
	}

	/**
	 * Builds one page request for q and does nothing while another request is pending. The
	 * callback receives q along with the response.
	 */
	public final void requestRemoteSearch(String q) {
		if (requestInFlight) {
			return;
		}
		TLRPC.TL_messages_search tlMessagesSearch = new TLRPC.TL_messages_search();
		// The peer is resolved from the negated accountId of the host.
		tlMessagesSearch.peer = parentFragment.getMessagesController().getInputPeer(-parentFragment.accountId);
		tlMessagesSearch.filter = new TLRPC.TL_inputMessagesFilterEmpty();
		// Page size. The next page is asked for from the offset below.
		tlMessagesSearch.limit = 20;
		tlMessagesSearch.q = q;
		if (!remoteResults.isEmpty()) {
			// continue after the last loaded message
			tlMessagesSearch.offset_id = ((MessageObject) MathUtils2.getFromEnd(1, remoteResults)).getId();
		}
		requestInFlight = true;
		int account = SheetHost.currentAccountOf(parentFragment);
		ConnectionsManager.getInstance(account).sendRequest(tlMessagesSearch, new RequestCallback2(this, q, (byte) 20));
	}

	/**
	 * Dispatches on the target view. The container resets the search for the new query, while a
	 * GroupCellController or SettingsFragment cell is rebound with the query.
	 */
	public final void onResultClick(View targetView, int position, String query, boolean searchPattern) {
		this.query = query;
		FrameLayout localContainer = this.container;
		SheetHost host = parentFragment;
		if (targetView == localContainer) {
			// A search still waiting from the previous query is cancelled so that it cannot fire
			// after the reset.
			PendingSearchTask pendingTask = pendingSearch;
			if (pendingTask != null) {
				AndroidUtilities.cancelRunOnUIThread(pendingTask);
				pendingSearch = null;
			}
			requestInFlight = false;
			resultsExhausted = false;
			localResults.clear();
			remoteResults.clear();
			refreshLayoutPositions();
			if (!TextUtils.isEmpty(query)) {
				refreshLayoutPositions();
				hasQuery = true;
				emptyView.setLoading(true, true);
				AndroidUtilities.runOnUIThread(pendingSearch = new PendingSearchTask(this, query, (byte) 19), 200L);
				return;
			}
			// With an empty query, localResults is refilled from the host's recent entries.
			// Entries without a dialog are skipped, and each kept dialog has its searchQuery
			// cleared.
			hasQuery = false;
			ArrayList localRecentEntries = localResults;
			localRecentEntries.clear();
			int index = 0;
			for (ArrayList entriesListRef = host.recentEntries; index < entriesListRef.size(); entriesListRef = host.recentEntries) {
				if (((RecentEntry) entriesListRef.get(index)).dialog != null) {
					localRecentEntries.add(((RecentEntry) entriesListRef.get(index)).dialog);
					((RecentEntry) entriesListRef.get(index)).dialog.searchQuery = null;
				}
				index++;
			}
			refreshLayoutPositions();
			return;
		}
		if (targetView instanceof GroupCellController) {
			GroupCellController cellView = (GroupCellController) targetView;
			cellView.controller.setState(0, false);
			// The row type is found by indexing the table with the state byte of the item at this
			// position in resultsAdapter.
			ByteHolder holder = (ByteHolder) ((ArrayList) resultsAdapter.items).get(position);
			int rowType = RowTypeTable.ROW_TYPES[holder.state];
			cellView.bind(-host.accountId, 0L, 0L, 0L, rowType, false, query, searchPattern);
			return;
		}
		if (targetView instanceof SettingsFragment) {
			SettingsFragment cellView2 = (SettingsFragment) targetView;
			cellView2.controller.setState(0, false);
			cellView2.searchQuery = query;
			cellView2.refresh(false);
		}
	}

	/**
	 * Lays out the local section first and the remote section after it, each as a header row
	 * followed by its items. With 3 local and 2 remote results: local header 0, first 1, end 4,
	 * then remote header 4, first 5, end 7, and rowCounter 7.
	 */
	public final void refreshLayoutPositions() {
		recentHeaderPos = -1;
		recentFirstPos = -1;
		recentEndPos = -1;
		localHeaderPos = -1;
		localFirstPos = -1;
		localEndPos = -1;
		rowCounter = 0;
		ArrayList localResults = this.localResults;
		if (!localResults.isEmpty()) {
			int counter = rowCounter;
			rowCounter = counter + 1;
			localHeaderPos = counter;
			localFirstPos = rowCounter;
			localEndPos = rowCounter = counter + localResults.size() + 1;
		}
		if (!remoteResults.isEmpty()) {
			int counter = rowCounter;
			rowCounter = counter + 1;
			recentHeaderPos = counter;
			recentFirstPos = rowCounter;
			recentEndPos = rowCounter = counter + remoteResults.size() + 1;
		}
		adapter.notifyDataChanged();
	}

	@Override
	public final boolean canSelect(MessageKey key) {
		if (key == null) {
			return false;
		}
		int i = 0;
		for (; ; ) {
			ArrayList selectedMessages = this.selectedMessages;
			if (i >= selectedMessages.size()) {
				return false;
			}
			MessageObject message = (MessageObject) selectedMessages.get(i);
			if (message != null && message.getId() == key.messageId && MessageObject.dialogIdOf(message.messageOwner) == key.dialogId) {
				return true;
			}
			i++;
		}
	}

	@Override
	public final void clearSelection() {
		SearchField searchField = SheetHost.getSearchField(parentFragment);
		searchField.updateSearch(null, null);
	}

	@Override
	public final void select(MessageObject key) {
		Bundle bundle = new Bundle();
		long dialogId = MessageObject.dialogIdOf(key.messageOwner);
		if (DialogObject.isChannelId(dialogId)) {
			bundle.putInt("", (int) (dialogId & 0xFFFFFFFFL));
		} else if (DialogObject.isUserDialog(dialogId)) {
			bundle.putLong("user_id", dialogId);
		} else {
			MessagesController accountController = MessagesController.forAccount(AccountHolder2.getInstance(SheetHost.accountIdOf(parentFragment)).accountId);
			TLRPC.Chat chat = accountController.getChat(-dialogId);
			if (chat != null && chat.migrated_to != null) {
				bundle.putLong("migrated_to", dialogId);
				dialogId = -chat.migrated_to.channel_id;
			}
			bundle.putLong("chat_id", -dialogId);
		}
		bundle.putInt("message_id", key.getId());
		parentFragment.presentFragment(new ChatFragment3(bundle));
	}

	@Override
	public final boolean isSelecting() {
		SelectionState selection = SheetHost.getSelection(parentFragment);
		return selection.isActive();
	}

	@Override
	public final void onItemClick(MessageObject key, View view, int position) {
		ArrayList selectedMessages = this.selectedMessages;
		if (!selectedMessages.remove(key)) {
			selectedMessages.add(key);
		}
		if (selectedMessages.isEmpty()) {
			SelectionActions selectionActions = SheetHost.getSelectionActions(parentFragment);
			selectionActions.close();
		}
	}
}
