/*
 * With step 0, the task reposts itself with step 1 on the UI thread; any other step refreshes the
 * control's label colors.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class RepeatingTask implements Runnable {
    public final byte step;
    public final SegmentedControl target;

    public RepeatingTask(SegmentedControl widget, byte step) {
        this.step = step;
        this.target = widget;
    }

    @Override
    public void run() {
        var self = target;
        switch (step) {
            default -> self.refreshLabelColors();
            case 0 -> AndroidUtilities.runOnUIThread(new RepeatingTask(self, (byte) 1));
        }
    }
}
