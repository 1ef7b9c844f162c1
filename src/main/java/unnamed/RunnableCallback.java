/*
 * Receives a Runnable as its result and starts a lookup for the stored query in the context's
 * current account, with the type byte choosing how. Type 0 calls MessagesController.search and
 * hands the outcome to a RemoveSetClickListener holding the selection set and the runnable. Any
 * other type builds a CollectingCallback with the selection set and the runnable and feeds it
 * items filtered on the background queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;

public final class RunnableCallback implements ResultCallback {
    public final byte type;
    public final ChatContext chatContext;
    public final LinkedHashSet selection;
    public final String query;

    public RunnableCallback(ChatContext chatContext, String query, LinkedHashSet selection, byte type) {
        this.type = type;
        this.chatContext = chatContext;
        this.query = query;
        this.selection = selection;
    }

    @Override
    public final void onResult(Object obj) {
        byte type = this.type;
        ChatContext chatContext = this.chatContext;
        String str = this.query;
        LinkedHashSet linkedHashSet = this.selection;
        switch (type) {
            case 0:
                Runnable runnable = (Runnable) obj;
                MessagesController.getInstance(chatContext.currentAccount).search(
                    ChatContext.searchScope, str, false,
                    new RemoveSetClickListener(linkedHashSet, runnable, (byte) 9),
                    false, false, false, false, 0);
                return;
            default:
                Runnable runnable2 = (Runnable) obj;
                MessagesController controller = MessagesController.getInstance(chatContext.currentAccount);
                CollectingCallback callback = new CollectingCallback(linkedHashSet, runnable2, (byte) 0);
                // A null query skips the background work and reports an empty list at once, on the
                // calling thread.
                if (str == null) {
                    callback.onResult(new ArrayList());
                } else {
                    // Both item lists are fetched on the calling thread and handed to the
                    // background task.
                    ArrayList items = controller.getItems(5);
                    ArrayList list = controller.itemLists[1];
                    Utilities.backgroundQueue.post(new StepAction(str, items, list, callback, (byte) 29));
                }
                return;
        }
    }
}
