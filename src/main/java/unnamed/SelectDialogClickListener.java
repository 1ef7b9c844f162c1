/*
 * On click, adds this item's id to the dialog's selected set, reports the set to the dialog's
 * result callback and dismisses the dialog. The action byte only picks the reported flag: 0 sends
 * FALSE and any other value sends TRUE.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;

public final class SelectDialogClickListener implements View.OnClickListener {
    public final byte action;
    public final SelectionDialog dialog;
    public final long itemId;

    public SelectDialogClickListener(SelectionDialog dialog, long itemId, byte action) {
        this.action = action;
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        long itemId = this.itemId;
        SelectionDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                HashSet selectedIds = dialog.selectedIds;
                selectedIds.add(itemId);
                // The callback receives the live selected set, not a copy.
                BiConsumerCallback callback = dialog.resultCallback;
                if (callback != null) {
                    callback.accept(Boolean.FALSE, selectedIds);
                    // Clearing the callback after the first report means a later click still adds
                    // its id and dismisses the dialog but reports nothing.
                    dialog.resultCallback = null;
                }
                dialog.dismiss();
                break;
            }
            // Every nonzero action takes this branch and differs from case 0 only in passing TRUE.
            default: {
                HashSet selectedIds2 = dialog.selectedIds;
                selectedIds2.add(itemId);
                BiConsumerCallback callback2 = dialog.resultCallback;
                if (callback2 != null) {
                    callback2.accept(Boolean.TRUE, selectedIds2);
                    dialog.resultCallback = null;
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
