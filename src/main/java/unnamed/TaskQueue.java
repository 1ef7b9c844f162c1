/*
 * Runs a batch of queued Runnables in the order they were added.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueue {
    public int count;
    public int limit;
    public long lastTime;
    public boolean posted;
    public ArrayList pending;

    public final void runPending() {
        ArrayList list = this.pending;

        // The list is replaced before the loop, so Runnables queued while it runs go to the new
        // list and wait for the next call.
        this.pending = new ArrayList();

        for (int i = 0; i < list.size(); i++) {
            ((Runnable) list.get(i)).run();
        }
    }
}
