/*
 * ChatLayout subclass that handles a topic click by posting a TopicClickRunnable to the UI thread
 * after 100 ms; the runnable holds the stored fragment, the chat and its position.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ForumTopicCell extends ChatLayout {
    public final BaseFragment dialog;

    public ForumTopicCell(
            Context context,
            String parentFragment,
            String chatTitle,
            RenderHost resourcesProvider,
            BaseFragment dialog) {
        super(context, null, parentFragment, false, chatTitle, false, resourcesProvider);

        this.dialog = dialog;
    }

    @Override
    public final void onTopicClick(ChatEntry chat, int position, TLRPC.TL_forumTopic topic, boolean canCreateTopic) {
        Runnable r = new TopicClickRunnable(dialog, chat, position, (byte) 15);
        // The delay posts the work for later, so it runs after the current click handling returns.
        AndroidUtilities.runOnUIThread(r, 100);
    }
}
