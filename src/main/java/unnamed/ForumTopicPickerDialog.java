/*
 * ShareAlert whose topic selection schedules a TaskRunnable4 on the UI thread 100 ms later,
 * carrying this dialog, the selection array and the thread mode; the topic object and isNew flag
 * are not passed on.
 */
package unnamed;

import android.content.Context;

import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class ForumTopicPickerDialog extends ShareAlert {
    public final ActionBarDialog listener;

    public ForumTopicPickerDialog(ActionBarDialog listener, Context context, String chatTitle, String currentTopicName, RenderHost host) {
        super(context, null, chatTitle, false, currentTopicName, false, host);
        this.listener = listener;
    }

    @Override
    public final void onTopicSelected(LongSparseArray post, int threadMode, TLRPC.TL_forumTopic now, boolean isNew) {
        AndroidUtilities.runOnUIThread(new TaskRunnable4(this, post, threadMode, (byte) 25), 100L);
    }
}
