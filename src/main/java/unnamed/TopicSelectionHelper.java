/*
 * A ShareAlert subclass that reports a finished selection through the parent GroupCallDialog's
 * UndoView.
 */
package unnamed;

import android.content.Context;

import androidx.collection.LongSparseArray;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.UndoView;

public final class TopicSelectionHelper extends ShareAlert {

    public final GroupCallDialog parentDialog;

    public TopicSelectionHelper(GroupCallDialog groupCallDialog, Context context, String str, String str2) {
        super(context, null, str, null, false, str2, null, true);
        this.parentDialog = groupCallDialog;
    }

    @Override
    public final void onSelectionChanged(LongSparseArray chatSelection, int i, TLRPC.TL_forumTopic tL_forumTopic, boolean z) {
        // Acts only when z is true; otherwise the selection is not reported.
        if (!z) {
            return;
        }
        int count = chatSelection.size();
        UndoView undoView = this.parentDialog.undoView;
        // One selected chat shows the undo message for that dialog's id; any other count, zero
        // included, shows the count instead, both with action 41.
        if (count == 1) {
            undoView.showForDialog(((TLRPC.Dialog) chatSelection.valueAt(0)).id, i, 41);
        } else {
            undoView.showWithAction(0L, 41, i, chatSelection.size(), null, null);
        }
    }
}
