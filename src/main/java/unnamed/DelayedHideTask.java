/*
 * Runnable that hides one panel of a HideablePanelsView: mode 0 targets primaryPanel, any other
 * mode secondaryPanel. The panel is set to GONE only when visible is false; with visible true, run
 * does nothing.
 */
package unnamed;

import android.view.View;

public final class DelayedHideTask implements Runnable {
    public final byte mode;
    public final HideablePanelsView target;
    public final boolean visible;

    public DelayedHideTask(HideablePanelsView target, boolean visible, byte mode) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        boolean visible = this.visible;
        HideablePanelsView owner = this.target;
        switch (mode) {
            case 0:
                if (!visible) {
                    owner.primaryPanel.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                if (!visible) {
                    owner.secondaryPanel.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
