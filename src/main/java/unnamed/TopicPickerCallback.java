/*
 * ShareAlert subclass that shows an undo notice with action 41 on the CallActivity after a send
 * made through the topic picker.
 */
package unnamed;

import android.content.Context;

import androidx.collection.LongSparseArray;

import org.telegram.tgnet.TLRPC;

public final class TopicPickerCallback extends ShareAlert {

    public final CallActivity controller;

    public TopicPickerCallback(CallActivity controller, Context context, String firstText, String secondText, String thirdText, String fourthText) {
        super(context, null, firstText, secondText, false, thirdText, fourthText, true);
        this.controller = controller;
    }

    @Override
    public final void onTopicSelected(LongSparseArray selection, int id, TLRPC.TL_forumTopic topic, boolean fromTopicPicker) {
        // Selections that do not come from the topic picker show nothing.
        if (!fromTopicPicker) {
            return;
        }
        int count = selection.size();
        CallActivity controller = this.controller;
        // A single target passes that dialog's id, while several pass only the count; for example,
        // three selected dialogs give a count of 3.
        if (count == 1) {
            controller.getUndoView().showForDialog(((TLRPC.Dialog) selection.valueAt(0)).id, id, 41);
        } else {
            controller.getUndoView().showWithAction(0L, 41, id, selection.size(), null, null);
        }
    }
}
