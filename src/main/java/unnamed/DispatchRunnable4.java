/*
 * A Runnable whose type byte picks one of two IndexHandler callbacks for a stored index. Types 0
 * and 1 do not call the handler themselves: each posts a new instance of type 2 or 3 to the UI
 * thread, and that second run makes the call.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class DispatchRunnable4 implements Runnable {

    public final byte type;
    public final IndexHandler target;
    public final int index;

    public DispatchRunnable4(IndexHandler target, int index, byte type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        byte type = this.type;
        int index = this.index;
        IndexHandler target = this.target;
        // Example: type 0 posts type 2, which calls onPrimary(index) on the UI thread. Type 1
        // posts type 3, which falls to default and calls onSecondary(index).
        switch (type) {
            case 0 -> AndroidUtilities.runOnUIThread(new DispatchRunnable4(target, index, (byte) 2));
            case 1 -> AndroidUtilities.runOnUIThread(new DispatchRunnable4(target, index, (byte) 3));
            case 2 ->
                    target.onPrimary(index);
            default ->
                    target.onSecondary(index);
        }
    }
}
