/*
 * Applies a folder choice for one dialog, or for a multi-selection, to each of the first count
 * filters, and saves every filter whose lists change. For each filter it copies the always-show
 * and never-show lists and the pinned map, and edits them according to that filter's checked flag.
 * It then passes them to ChatFragment5.saveFilter with a FilterSavedCallback. When a saved filter
 * has id 26, or a name equal to a Favorites title, it also adds dialogId to or removes it from the
 * folder-26 dialog list and sends a pin update to FavoritesManager.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class FolderUpdateTask implements Runnable {
    public final int count;
    public final ArrayList filters;
    public final long dialogId;
    public final boolean[] checked;
    public final int selectedCount;
    public final ArrayList selectedDialogIds;
    public final BaseFragment fragment;
    public final int account;

    public FolderUpdateTask(int count, ArrayList filters, long dialogId, boolean[] checked, int selectedCount, ArrayList selectedDialogIds, BaseFragment fragment, int account) {
        this.count = count;
        this.filters = filters;
        this.dialogId = dialogId;
        this.checked = checked;
        this.selectedCount = selectedCount;
        this.selectedDialogIds = selectedDialogIds;
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final void run() {
        // filters and checked must each hold at least count entries, and entry i of checked
        // belongs to filter i.
        for (int i = 0; i < this.count; i++) {
            DialogState dialogState = (DialogState) this.filters.get(i);
            String name = dialogState.name;
            // Both lists are copied into new ArrayLists, so edits made below do not touch the
            // DialogState's own lists before saveFilter receives them.
            ArrayList alwaysShow = new ArrayList(dialogState.alwaysShow);
            ArrayList neverShow = new ArrayList(dialogState.neverShow);
            LongSparseIntArray pinned = dialogState.pinnedDialogs.clone();
            boolean isChecked = this.checked[i];
            long dialogId = this.dialogId;
            int selectedCount = this.selectedCount;
            boolean changed = true;
            // A break out of this labeled block leaves changed true. Falling through instead sets
            // changed to false (unchecked case) or to added (checked case).
            update: {
                // An unchecked filter changes only when exactly one dialog is selected and it is
                // in alwaysShow. It is then removed there and its pinned entry is deleted. An
                // unchecked multi-selection never changes anything.
                if (!isChecked) {
                    if (alwaysShow.contains(dialogId) && selectedCount == 1) {
                        for (int j = 0; j < alwaysShow.size(); j++) {
                            if (dialogId == ((Long) alwaysShow.get(j)).longValue()) {
                                alwaysShow.remove(j);
                                pinned.delete(dialogId);
                                break update;
                            }
                        }
                    }
                    changed = false;
                } else {
                    boolean added;
                    // With one dialog selected, it is added to alwaysShow if missing. If it is
                    // also found in neverShow, the removal breaks out with changed true. Example:
                    // a dialog already in alwaysShow and absent from neverShow leaves added false,
                    // so the filter is not saved.
                    if (selectedCount == 1) {
                        if (!alwaysShow.contains(dialogId)) {
                            alwaysShow.add(Long.valueOf(dialogId));
                            added = true;
                        } else {
                            added = false;
                        }
                        if (neverShow.contains(dialogId)) {
                            for (int j = 0; j < neverShow.size(); j++) {
                                if (dialogId == ((Long) neverShow.get(j)).longValue()) {
                                    neverShow.remove(j);
                                    break update;
                                }
                            }
                        }
                    } else {
                        // With several dialogs, the first selectedCount ids of selectedDialogIds
                        // are processed. added becomes true if any id is added to alwaysShow or
                        // removed from neverShow.
                        added = false;
                        for (int j = 0; j < selectedCount; j++) {
                            long id = (Long) this.selectedDialogIds.get(j);
                            if (!alwaysShow.contains(id)) {
                                alwaysShow.add(id);
                                added = true;
                            }
                            if (neverShow.contains(id)) {
                                // Only the first matching entry of neverShow is removed for each
                                // id.
                                for (int k = 0; k < neverShow.size(); k++) {
                                    if (id == ((Long) neverShow.get(k)).longValue()) {
                                        neverShow.remove(k);
                                        added = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    changed = added;
                }
            }
            // Only changed filters are saved. The name, flags, invites, shared flag and color pass
            // through unchanged, and the five boolean options are all false.
            if (changed) {
                int flags = dialogState.flags;
                String filterName = dialogState.name;
                ArrayList invites = dialogState.invites;
                boolean shared = dialogState.shared;
                int color = dialogState.color;
                BaseFragment actionBarDialog = this.fragment;
                int account = this.account;
                ChatFragment5.saveFilter(dialogState, flags, filterName, invites, shared, color, alwaysShow, neverShow, pinned, false, false, false, false, false, actionBarDialog, new FilterSavedCallback(actionBarDialog, dialogState, account, (byte) 29));
                // Filters that are neither id 26 nor named like Favorites stop here and go on to
                // the next filter. A null name is compared as an empty string.
                if (dialogState.id != 26) {
                    String title = dialogState.name;
                    if (title == null) {
                        title = "";
                    }
                    // The name is matched against both the localized "Favorites" string and
                    // LocaleController's favorites title.
                    if (!title.equals(LocaleController.getString(2131750125, "Favorites")) && !title.equals(LocaleController.getFavoritesTitle())) {
                        continue;
                    }
                }
                // contains is the state before the toggle. If dialogId is already a favorite it is
                // removed from the folder-26 list; otherwise it is added.
                boolean contains = MessagesController.getInstance(account).favoriteDialogIds.contains(dialogId);
                TLRPC.Dialog dialog = (TLRPC.Dialog) MessagesController.getInstance(account).dialogsById.get(dialogId);
                // When the dialog is not in dialogsById, nothing is toggled and no pin update is
                // sent.
                if (dialog != null) {
                    if (contains) {
                        MessagesController.getInstance(account).getDialogs(26, dialog.folder_id).remove(dialog);
                    } else {
                        MessagesController.getInstance(account).getDialogs(26, dialog.folder_id).add(dialog);
                    }
                    // The update carries the new favorite state (!contains) and whether the dialog
                    // is pinned. For an encrypted dialog the id is first cast to int and widened
                    // back, keeping only its low 32 bits, sign-extended.
                    FavoritesManager.getInstance(account).updatePinned(new TimedSegment(UserConfig.getInstance(account).clientUserId, dialogId, !contains, MessagesController.getInstance(account).pinnedDialogIds.contains(DialogObject.isEncryptedDialog(dialogId) ? (long) ((int) dialogId) : dialogId)));
                }
            }
        }
    }
}
