/*
 * Share sheet variant that reacts to a confirmed forum topic choice by posting a delayed action
 * with the chat selection and index.
 */
package unnamed;

import android.app.Activity;

import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class TopicSelectorSheet extends ShareAlert {
    public final TopicPickerHost host;

    public TopicSelectorSheet(TopicPickerHost topicPickerHost, Activity activity, String str) {
        super(activity, null, str, false, null, false, null);
        this.host = topicPickerHost;
    }

    @Override
    public final void onTopicSelected(LongSparseArray chatSelection, int i, TLRPC.TL_forumTopic topic, boolean confirmed) {
        if (confirmed) {
            // The action runs on the UI thread after 250 ms; choices that are not confirmed do
            // nothing.
            AndroidUtilities.runOnUIThread(new DelayedAction(this, chatSelection, i, (byte) 5), 250L);
        }
    }
}
