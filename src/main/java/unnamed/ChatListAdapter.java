/*
 * Backs a RecyclerView list for the sheet's dialog. reloadItems first checks that the dialog's
 * chat or user is known, then copies the account's cached list state into items. When that list is
 * non-empty and the account's UserConfig is not active, extraCount takes the state's count, which
 * turns the last row into view type 18; otherwise every row is type 17. onCreateViewHolder builds
 * the view for each type, and onBindViewHolder fills it from the item at the same position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatListAdapter extends SelectableListAdapter {
	public final ActionBarSheet chatFragment;
	public final Context context;

	/**
	 * Raw TLObject rows, cleared and refilled by reloadItems and read by position during binding.
	 */
	public final ArrayList items = new ArrayList();

	/**
	 * Count taken from the list state when the last row should render as a container; zero means
	 * every row uses type 17.
	 */
	public int extraCount;

	public ChatListAdapter (ActionBarSheet fragment, Context context) {
		super();
		this.chatFragment = fragment;
		this.context = context;
		// Passes false so the first fill notifies no observers, since no RecyclerView can be bound
		// to the adapter yet.
		this.reloadItems(false);
	}

	@Override
	public final boolean hasStableIds (ViewHolder holder) {
		return true;
	}

	public final void reloadItems (boolean animated) {
		long chatId = chatFragment.dialogId;
		org.telegram.ui.ActionBar.BaseFragment activity = chatFragment.parentFragment;
		// Without a parent fragment there is no account to query, so the previous items stay as
		// they are.
		if (activity == null)
			return;
		if (DialogObject.isChatDialog(chatId)) {
			// Chat dialogs are looked up by the negated id; an unknown or invalid chat aborts the
			// reload with items unchanged.
			TLRPC.Chat chat = MessagesController.getInstance(activity.getCurrentAccount()).getChat(-chatId);
			if (chat == null || !ChatObject.isValidChat(chat)) {
				return;
			}
		} else if (MessagesController.getInstance(activity.getCurrentAccount()).getUser(chatId) == null) {
			return;
		}

		ListState state = MessagesController.getInstance(activity.getCurrentAccount()).getListState(chatId);

		// Cleared only after the dialog check passes; a null state then leaves the list empty.
		items.clear();
		if (state != null) {
			ArrayList objects = state.items;
			// Every object is copied in order, whichever branch matches.
			for (int i = 0; i < objects.size(); ++i) {
				TLObject item = (TLObject) objects.get(i);
				if (item instanceof TLRPC.Chat && ChatObject.isMatchingChat((TLRPC.Chat) item)) {
					items.add(item);
				} else {
					items.add(item);
				}
			}
		}

		boolean hasSearch = !items.isEmpty() && !UserConfig.getInstance(activity.getCurrentAccount()).isActive();

		// state is non-null whenever hasSearch holds, because items can only be non-empty after
		// state was read. Example: 5 items and state.count 12 give extraCount 12.
		extraCount = hasSearch ? state.count : 0;

		// A non-animated reload changes the data without notifying the RecyclerView.
		if (animated) {
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getItemCount () {
		return items.size();
	}

	@Override
	public final int getItemViewType (int pos) {
		// With 5 items and extraCount above zero, row 4 is type 18 and rows 0 to 3 are type 17.
		return extraCount > 0 && pos == items.size() - 1 ? 18 : 17;
	}

	@Override
	public final void onBindViewHolder (ViewHolder holder, int pos) {
		View view = holder.itemView;
		ChatItemView chatItemView = null;
		if (holder.getItemViewType() == 17) {
			// A holder whose view is not the expected class is skipped rather than cast.
			if (!(view instanceof ChatItemView)) {
				return;
			}
			chatItemView = (ChatItemView) view;
		} else if (holder.getItemViewType() == 18) {
			if (!(view instanceof ChatItemContainer)) {
				return;
			}
			ChatItemContainer container = (ChatItemContainer) view;
			chatItemView = container.chatView;
		}

		if (chatItemView != null) {
			ArrayList items = this.items;
			Object current = items.get(pos);
			chatItemView.setData(current, null, null, null, false, false);
			// The last row draws no divider.
			chatItemView.needDivider = pos != items.size() - 1;
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		ActionBarSheet fragment = chatFragment;
		View v;
		if (viewType == 18) {
			org.telegram.ui.ActionBar.BaseFragment activity = fragment.parentFragment;
			// Falls back to the globally selected account when the sheet has no parent fragment.
			int id = activity == null ? UserConfig.selectedAccount : activity.getCurrentAccount();
			// Positive dialog ids are treated as users.
			boolean user = fragment.dialogId > 0;
			v = new ChatItemContainer(id, context, user, fragment.resourcesProvider, new DispatchTask6(this, (byte) 14));
		} else {
			v = new ChatItemView(context, fragment.resourcesProvider);
		}
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
		return new RecyclerListView.Holder(v);
	}
}
