/*
 * Supplies the rows of a blocked-users list to a RecyclerListView, taking the row count and every
 * row position from the fragment it is given. getItemViewType maps a position to one of five view
 * types by comparing it with the fragment's row fields, onCreateViewHolder builds the cell for
 * that type, and onBindViewHolder fills it. User rows turn a position into a dialog id through the
 * messages controller's blocked-peer map and show a user or chat with a status line. What each row
 * shows depends on the fragment's needHideMaster flag, so the fragment's row fields must be set
 * before the list asks for items.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Components.RecyclerListView;

public final class BlockedUsersAdapter extends RecyclerListView.SelectionAdapter {

	public final BlockedUsersFragment2 fragment;

	public final Context context;




	public BlockedUsersAdapter (BlockedUsersFragment2 fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final boolean isEnabled (ViewHolder viewHolder) {
		int type = viewHolder.getItemViewType();
		// Only user, action and button rows take clicks; header and info/shadow rows return false.
		return type == 0 || type == 2 || type == 4;
	}

	@Override
	public final int getItemCount () {
		// The fragment owns the row layout, so rowCount has to agree with the row fields it sets,
		// or the user branch below indexes past the blocked-peer map.
		return fragment.rowCount;
	}

	// View types: 0 user, 1 info/shadow, 2 action, 3 header, 4 button
	@Override
	public final int getItemViewType (int position) {
		// Checks run in this order, so if two row fields hold the same position the earlier one
		// wins; any position matching none of them is a user row.
		if (position == fragment.buttonRow) {
			return 4;
		} else if (position == fragment.headerRow) {
			return 3;
		} else if (position == fragment.actionRow) {
			return 2;
		} else if (position == fragment.infoRow || position == fragment.shadowRow) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public final void onBindViewHolder (ViewHolder holder, final int i) {
		BlockedUsersFragment2 fragment = this.fragment;
		// Read once so every branch of this bind uses the same mode.
		final boolean needHideMaster = this.fragment.needHideMaster;
		int type = holder.getItemViewType();
		if (type != 0) {
			if (type == 1) {
				PlaceholderView cell = (PlaceholderView) holder.itemView;
				// The info row shows text with fixed size 0 when needHideMaster is set, otherwise
				// it becomes an empty spacer of fixed size 8; the shadow row is always an empty
				// spacer of size 12.
				if (i == fragment.infoRow) {
					if (needHideMaster) {
						cell.setFixedSize(0);
						cell.setText(LocaleController.getString(2131753489, null));
					} else {
						cell.setFixedSize(8);
						cell.setText(null);
					}
				} else if (i == fragment.shadowRow) {
					cell.setFixedSize(12);
					cell.setText("");
				}
			} else if (type == 3) {
				HeaderCell cell = (HeaderCell) holder.itemView;
				if (i == fragment.headerRow) {
					if (needHideMaster) {
						// In needHideMaster mode the header shows a plural count of blocked peers.
						int count = fragment.getMessagesController().blockedCount;
						cell.setText(LocaleController.formatPluralString(count, "BlockedUsersCount"));
					} else {
						cell.setText(LocaleController.getString(2131745141, null));
					}
				}
			} else if (type == 2) {
				ActionCell cell = (ActionCell) holder.itemView;
				cell.setColors(Theme.key_actionIcon, Theme.key_actionText);
				if (needHideMaster) {
					cell.setIconAndText(
						2131232347,
						5,
						LocaleController.getString(2131753508, null),
						false
					);
				} else {
					// not expected outside the needHideMaster mode
					LocaleController.getString(2131745170, null);
					throw null;
				}
			}
		} else {
			UserCell2 cell = (UserCell2) holder.itemView;
			if (needHideMaster) {
				// The position minus usersStartRow indexes the blocked-peer map, e.g.
				// usersStartRow 3 and position 5 read keyAt(2).
				long dialog_id = fragment.getMessagesController().blockedPeers.keyAt(i - fragment.usersStartRow);
				cell.setTag(Long.valueOf(dialog_id));
				String status;
				// Only the last user row, usersEndRow - 1, is drawn without a divider.
				boolean divider = i != fragment.usersEndRow - 1;
				// Positive ids are users; all other ids are chats, looked up by the negated id.
				if (dialog_id > 0) {
					TLRPC.User user = fragment.getMessagesController().getUser(dialog_id);
					// When the user is not loaded, setData is skipped and the cell keeps whatever
					// it held before.
					if (user != null) {
						if (user.bot) {
							status = LocaleController.getString(2131752891, null);
							// Upper-cases only the first character of the bot label.
							status = status.substring(0, 1).toUpperCase() + status.substring(1);
						} else {
							if (user.phone != null && user.phone.length() != 0) {
								PhoneFormatter formatter = PhoneFormatter.getInstance();
								// The status becomes "+" followed by the phone number as formatted
								// by the shared formatter.
								String phone =
									StringUtils.appendAndFormat(new StringBuilder("+"), user.phone, formatter);
								status = phone;
							} else {
								status = LocaleController.getString(2131746319, null);
							}
						}
						cell.setData(user, null, status, divider);
					}
				} else {
					TLRPC.Chat chat = fragment.getMessagesController().getChat(-dialog_id);
					if (chat != null) {
						// Status order: member count if non-zero, else the geo label, else a group
						// or channel label.
						if (chat.participants_count != 0) {
							status =
								LocaleController.formatPluralString(chat.participants_count, "Members");
						} else if (chat.has_geo) {
							status = LocaleController.getString(2131747322, null);
						} else {
							if (!ChatObject.isChannel(chat)) {
								status = LocaleController.getString(2131747321, null);
							} else {
								status = LocaleController.getString(2131747318, null);
							}
						}
						cell.setData(chat, null, status, divider);
					}
				}
			} else {
				// not expected outside the needHideMaster mode
				throw null;
			}
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
			case 0: {
				// Each user cell gets its own delegate that holds this adapter.
				UserCell2 cell = new UserCell2(context, 7, 6, true, null);
				cell.setDelegate(new BlockedUserDelegate(this, (byte) 8));
				view = cell;
				break;
			}
			case 2:
				view = new ActionCell(context);
				break;
			// The default case also covers header type 3; it builds a header cell with height 43.
			default: {
				HeaderCell cell = new HeaderCell(context, Theme.key_headerText, 21, 11, false, null);
				view = cell;
				cell.setHeight(43);
				break;
			}
			case 4: {
				Context context = parent.getContext();
				ButtonCell cell = new ButtonCell(context);
				cell.setText(
					LocaleController.getString(2131746410, null),
					false
				);
				// The button cell is built from the parent's context and gets a fixed label and
				// theme colors.
				cell.setColors(-1, Theme.key_buttonText);
				view = cell;
				break;
			}
			case 1:
				view = new PlaceholderView(context);
				break;
		}
		return new RecyclerListView.Holder(view);
	}

}
