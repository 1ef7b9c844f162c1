/*
 * Loads sticker sets for an ActionBarDialog and builds one list of entries per set. packLists and
 * sets are not created in this class, and both must be assigned before loadPage runs or a
 * notification arrives. On each stickerSetLoaded notification, empty slots in sets are fetched
 * from the account, pages are built for the sets that arrived, and the dialog's rows and adapter
 * are refreshed. A single non-emoji set instead replaces the dialog with a HeaderHost.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public abstract class StickerSetLoader implements NotificationCenter.NotificationCenterDelegate {
    public final int pageSize;
    public final ActionBarDialog host;
    public final ArrayList inputSets;
    public ArrayList[] packLists;
    public ArrayList sets;
    public boolean loading;

    public StickerSetLoader(ActionBarDialog actionBarDialog, int pageSize, ArrayList inputSets) {
        this.host = actionBarDialog;
        this.loading = false;
        this.pageSize = pageSize;
        // A null input list is replaced with an empty one, so inputSets is never null.
        if (inputSets == null) {
            inputSets = new ArrayList();
        }
        this.inputSets = inputSets;
    }

    public final void loadPage(int index, TLRPC.TL_messages_stickerSet stickerSet) {
        // An out-of-range index is ignored.
        if (index >= 0 && index < this.packLists.length) {
            // A missing set or document list yields a page of 12 null placeholders.
            if (stickerSet == null || stickerSet.documents == null) {
                this.packLists[index] = new ArrayList(12);
                for (int k = 0; k < 12; k++) {
                    this.packLists[index].add(null);
                }
                return;
            }
            this.packLists[index] = new ArrayList();
            for (int d = 0; d < stickerSet.documents.size(); d++) {
                TLRPC.Document document = stickerSet.documents.get(d);
                if (document != null) {
                    StickerEntry entry = new StickerEntry();
                    long documentId = document.id;
                    for (int p = 0; p < stickerSet.packs.size(); p++) {
                        ArrayList<Long> packDocuments = stickerSet.packs.get(p).documents;
                        if (packDocuments != null && packDocuments.contains(documentId)) {
                            break;
                        }
                    }
                    entry.set = stickerSet;
                    entry.documentId = document.id;
                    this.packLists[index].add(entry);
                    // In preview mode the page stops at 16 entries for emoji sets or sets without
                    // metadata, and at 10 otherwise. Null slots count toward the size, but the
                    // check runs only after a non-null entry is added.
                    if (this.host.previewMode) {
                        int limit = (stickerSet.set == null || stickerSet.set.emojis) ? 16 : 10;
                        if (this.packLists[index].size() >= limit) {
                            return;
                        }
                    }
                } else {
                    this.packLists[index].add(null);
                }
            }
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.stickerSetLoaded) {
            // Only slots that are still null are filled, so sets that have already loaded are
            // kept.
            for (int k = 0; k < this.sets.size(); k++) {
                if (this.sets.get(k) == null) {
                    TLRPC.TL_messages_stickerSet stickerSet = AccountInstance.getInstance(account).getStickerSet((TLRPC.InputStickerSet) this.inputSets.get(k), true);
                    // With exactly one set that loaded as a non-emoji set, this dialog is
                    // dismissed and a HeaderHost for that set is shown. The rows are not refreshed
                    // in that case.
                    if (this.sets.size() == 1 && stickerSet != null && stickerSet.set != null && !stickerSet.set.emojis) {
                        this.host.dismiss();
                        new HeaderHost(this.host.getContext(), this.host.parentFragment, (TLRPC.InputStickerSet) this.inputSets.get(k), null, this.host.parentFragment instanceof ChatFragment3 ? ((ChatFragment3) this.host.parentFragment).themeDelegate : null, this.host.resourcesProvider).show();
                        return;
                    }
                    // If getStickerSet returns null, the slot stays null and the next
                    // stickerSetLoaded notification tries it again.
                    this.sets.set(k, stickerSet);
                    if (stickerSet != null) {
                        loadPage(k, stickerSet);
                    }
                }
            }
            // This cast requires the runtime object to be a ListPageAdapter.
            ActionBarDialog dialog = ((ListPageAdapter) this).owner;
            dialog.updateRows();
            RecyclerView listView = dialog.listView;
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().f();
            }
        }
    }
}
