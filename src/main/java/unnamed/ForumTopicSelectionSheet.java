/*
 * ShareAlert subclass that reacts to topic clicks during chat selection. Deselection is ignored. A
 * single selected chat opens that dialog through the owner fragment's controller, and a larger
 * selection goes to openTopics with the selection count. Both calls pass the clicked index and 61.
 */
package unnamed;

import android.app.Activity;

import androidx.collection.LongSparseArray;

import org.telegram.tgnet.TLRPC;

public final class ForumTopicSelectionSheet extends ShareAlert {
    public final OwnerHost owner;

    public ForumTopicSelectionSheet(OwnerHost ownerHost, Activity activity, String text, String secondaryText) {
        super(activity, null, text, false, secondaryText, false, null);
        this.owner = ownerHost;
    }

    @Override
    public final void onTopicClicked(LongSparseArray chatSelection, int index, TLRPC.TL_forumTopic topic, boolean selected) {
        if (!selected) {
            return;
        }
        int size = chatSelection.size();
        ThemeEditorFragment themeEditorFragment = this.owner.fragment;
        if (size == 1) {
            // With one entry, its value must be a TLRPC.Dialog, whose id is passed.
            themeEditorFragment.controller.openDialog(((TLRPC.Dialog) chatSelection.valueAt(0)).id, index, 61);
        } else {
            themeEditorFragment.controller.openTopics(0L, 61, index, chatSelection.size(), null, null);
        }
    }
}
