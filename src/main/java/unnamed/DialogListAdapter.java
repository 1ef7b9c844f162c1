/*
 * Lists the dialogs a share sheet can send to, with one header row at position 0 whenever the list
 * is non-empty. loadDialogs rebuilds dialogs and the id-keyed selection map from the owner's
 * account. It adds an optional saved-messages entry and the first top dialog, then in root folder
 * mode the entries from getDialogs(26, 0), then every eligible dialog, with folder-1 dialogs moved
 * to the end. The owner's chatFragment mode can then trim or pad the list. Binding maps adapter
 * position p to dialogs[p-1] and marks a row selected when its id is in the owner's
 * selectedDialogs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class DialogListAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * VIEW_HEADER is returned only for position 0; every other position is VIEW_DATA.
     */
    private static final int VIEW_DATA = 0, VIEW_HEADER = 1;

    public final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
    /**
     * Keyed by dialog id, so a dialog put twice keeps a single entry.
     */
    public final LongSparseArray selection = new LongSparseArray();
    public final ShareAlert owner;
    public final Context context;

    public DialogListAdapter(ShareAlert owner, Context context) {
        this.owner = owner;
        this.context = context;
        // The list is already filled when construction returns.
        loadDialogs();
    }

    @Override
    public boolean isEnabled(ViewHolder holder) {
        // The header row cannot be selected.
        return holder.getItemViewType() != VIEW_HEADER;
    }

    public final void loadDialogs() {
        final var dialogs = this.dialogs;
        // Both collections are cleared first, so each call rebuilds from scratch instead of
        // appending.
        dialogs.clear();
        selection.clear();

        var owner = this.owner;
        boolean folderMode = owner.folderMode;
        final long myId = UserConfig.getInstance(owner.accountId).clientUserId;

        if (owner.showSavedMessages) {
            final var chat = new SavedDialog();
            // The placeholder is stored in selection under Long.MAX_VALUE.
            chat.id = Long.MAX_VALUE;
            dialogs.add(chat);
            selection.put(chat.id, chat);
        }

        final var topDialogs = MessagesController.getInstance(owner.accountId).topDialogs;
        if (!topDialogs.isEmpty()) {
            // Only the first top dialog is taken, and it does not go through the filters below.
            final var chat = (TLRPC.Dialog) topDialogs.get(0);
            dialogs.add(chat);
            selection.put(chat.id, chat);
        }

        ArrayList<TLRPC.Dialog> moveToFolders = new ArrayList<>();

        ArrayList<TLRPC.Dialog> allDialogs;
        // A positive folderId shows only that folder; 0 or less uses the whole dialog list.
        if (owner.folderId > 0) {
            allDialogs = MessagesController.getInstance(owner.accountId).getDialogs(owner.folderId, 0);
        } else {
            allDialogs = MessagesController.getInstance(owner.accountId).allDialogs;
        }

        // Runs only at the root in folder mode; its entries pass the same filters as the main loop
        // below.
        if (folderMode && owner.folderId == 0) {
            for (int i = 0; i < MessagesController.getInstance(owner.accountId).getDialogs(26, 0).size(); i++) {
                final var dialog = (TLRPC.Dialog) MessagesController.getInstance(owner.accountId).getDialogs(26, 0).get(i);
                if (!(dialog instanceof TLRPC.TL_dialog)) {
                    continue;
                }

                if (dialog.id == myId) {
                    continue;
                }

                // Both branches of the conditional widen to long, so an encrypted id is looked up
                // as its low 32 bits read as a signed int: a low half of 0x00000007 gives 7L, and
                // 0xFFFFFFFF gives -1L.
                if (
                        MessagesController.getInstance(owner.accountId).hiddenDialogIds.contains(
                                DialogObject.isEncryptedDialog(dialog.id) ? (int) (dialog.id & 0xFFFFFFFFL) : dialog.id
                        )
                ) {
                    continue;
                }

                if (DialogObject.isEncryptedDialog(dialog.id)) {
                    continue;
                }

                // User dialogs skip the chat checks that follow.
                if (DialogObject.isUserDialog(dialog.id)) {
                    if (dialog.folder_id == 1) {
                        moveToFolders.add(dialog);
                    } else {
                        dialogs.add(dialog);
                    }
                    selection.put(dialog.id, dialog);
                    continue;
                }

                // Chats are looked up by the negated dialog id; an unknown chat is dropped.
                final var chat = MessagesController.getInstance(owner.accountId).getChat(-dialog.id);
                if (chat == null) {
                    continue;
                }

                if (ChatObject.isRestricted(chat)) {
                    continue;
                }

                if (chat.gigagroup && !ChatObject.canAccessGiga(chat)) {
                    continue;
                }

                // Channels that are not megagroups are kept only for their creator or an admin
                // with post_messages rights.
                if (ChatObject.isChannelAndNotMegaGroup(chat) && !chat.creator &&
                    (chat.admin_rights == null || !chat.admin_rights.post_messages) &&
                    !chat.megagroup) {
                    continue;
                }

                // Folder-1 dialogs are held back and appended after the loops, but they enter
                // selection now.
                if (dialog.folder_id == 1) {
                    moveToFolders.add(dialog);
                } else {
                    dialogs.add(dialog);
                }
                selection.put(dialog.id, dialog);
            }
        }

        for (int i = 0; i < allDialogs.size(); i++) {
            final var dialog = (TLRPC.Dialog) allDialogs.get(i);
            if (!(dialog instanceof TLRPC.TL_dialog)) {
                continue;
            }

            // In root folder mode, ids in pinnedIds are skipped here.
            if (folderMode && owner.folderId == 0 &&
                MessagesController.getInstance(owner.accountId).pinnedIds.contains(dialog.id)) {
                continue;
            }

            if (
                    MessagesController.getInstance(owner.accountId).hiddenDialogIds.contains(
                            DialogObject.isEncryptedDialog(dialog.id) ? (int) (dialog.id & 0xFFFFFFFFL) : dialog.id
                    )
            ) {
                continue;
            }

            // Your own chat and encrypted dialogs are never listed.
            if (dialog.id == myId || DialogObject.isEncryptedDialog(dialog.id)) {
                continue;
            }

            if (DialogObject.isUserDialog(dialog.id)) {
                if (dialog.folder_id == 1) {
                    moveToFolders.add(dialog);
                } else {
                    dialogs.add(dialog);
                }
                selection.put(dialog.id, dialog);
                continue;
            }

            final var chat = MessagesController.getInstance(owner.accountId).getChat(-dialog.id);
            if (chat == null) {
                continue;
            }

            if (ChatObject.isRestricted(chat)) {
                continue;
            }

            if (chat.gigagroup && !ChatObject.canAccessGiga(chat)) {
                continue;
            }

            if (ChatObject.isChannelAndNotMegaGroup(chat) && !chat.creator &&
                (chat.admin_rights == null || !chat.admin_rights.post_messages) &&
                !chat.megagroup) {
                continue;
            }

            if (dialog.folder_id == 1) {
                moveToFolders.add(dialog);
            } else {
                dialogs.add(dialog);
            }
            selection.put(dialog.id, dialog);
        }

        // Dialogs from folder 1 are appended after the others.
        dialogs.addAll(moveToFolders);

        var chatFragment = owner.chatFragment;
        // Runs after the folder-1 entries are appended, so trimming and padding see the final
        // order.
        if (chatFragment != null) switch (chatFragment.mode) {
            case 1 -> {
                // Mode 1 keeps at most the first four: 10 entries become 4, and 3 stay 3. The copy
                // is needed because subList is a view of the list that is cleared next.
                ArrayList<TLRPC.Dialog> list = new ArrayList<>(dialogs.subList(0, Math.min(4, dialogs.size())));
                dialogs.clear();
                dialogs.addAll(list);
            }

            case 2 -> {
                // Mode 2 appends MathUtils2.getFromEnd(1, dialogs) until there are 80 entries; an
                // empty list stays empty, and a list with 80 or more entries is left as is.
                while (!dialogs.isEmpty() && dialogs.size() < 80) {
                    dialogs.add((TLRPC.Dialog) MathUtils2.getFromEnd(1, dialogs));
                }
            }
        }

        // A full refresh, since the list may have changed in any way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        var d = dialogs.size();
        // The extra row is the header: 3 dialogs give 4 rows, and an empty list gives 0 rows with
        // no header.
        return d == 0 ? d : d + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEADER;
        }

        return VIEW_DATA;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.getItemViewType() != VIEW_DATA) {
            return;
        }

        var view = (DialogCellView) holder.itemView;

        // Position 1 maps to dialogs[0] because position 0 is the header; an out-of-range index
        // binds nothing.
        final int i = position - 1;
        TLRPC.Dialog chat;
        if (i < 0 || i >= dialogs.size()) {
            chat = null;
        } else {
            chat = dialogs.get(i);
        }

        if (chat == null) {
            return;
        }

        var owner = this.owner;
        // topics is looked up by the dialog object itself, not by its id.
        view.setTopic((TLRPC.TL_forumTopic) owner.topics.get(chat), MessagesController.getInstance(owner.accountId).isPinned(chat.id), false);

        var chatId = chat.id;
        // Checked state comes from the owner's selectedDialogs, searched for the boxed id, not
        // from this adapter's selection map.
        view.setDialog(chatId, owner.selectedDialogs.indexOf(chatId) >= 0, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        var owner = this.owner;
        var context = this.context;
        switch (viewType) {
            // Any view type other than VIEW_DATA gets a blank spacer, 109dp high when showStoryRow
            // is on and extraRows[1] exists, otherwise 56dp.
            default -> {
                view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtilities.dp(!owner.showStoryRow || owner.extraRows[1] == null ? 56 : 109)
                ));
            }

            case VIEW_DATA -> {
                // Data rows have a fixed height of 100dp.
                view = new ContextualTitleRow(this, context, owner.theme);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtilities.dp(100)
                ));
            }
        }
        return new RecyclerListView.Holder(view);
    }
}
