/*
 * Runs one of two actions on a ListController, chosen by the type byte. Type 0 refreshes the
 * controller, but only when it reports that an update is needed. Any other type pauses both lists,
 * hides the loading view and detaches both lists from their parents.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class DialogCleanupTask implements Runnable {
    public final byte type;
    public final ListController controller;

    public DialogCleanupTask(ListController controller, byte type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        byte type = this.type;
        ListController listController = this.controller;
        // Every value other than 0 falls to default, so any nonzero type, not just 1, tears the
        // lists down.
        switch (type) {
            case 0:
                if (listController.needsUpdate()) {
                    listController.update();
                }
                return;
            default:
                ChatRecyclerView chatRecyclerView = listController.secondaryList;
                // Both lists are paused first, and only afterwards is either one removed from its
                // parent.
                chatRecyclerView.setPaused(true);
                ChatRecyclerView chatRecyclerView2 = listController.primaryList;
                chatRecyclerView2.setPaused(true);
                listController.loadingView.hide(true, true);
                AndroidUtilities.removeFromParent(chatRecyclerView2);
                AndroidUtilities.removeFromParent(chatRecyclerView);
                return;
        }
    }
}
