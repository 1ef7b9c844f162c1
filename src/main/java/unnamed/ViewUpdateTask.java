/*
 * A Runnable that applies one of three updates to a TargetView, chosen by the kind byte given at
 * construction.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewUpdateTask implements Runnable {
    public final byte kind;
    public final TargetView owner;

    @Override
    public final void run() {
        int kind = this.kind;
        TargetView owner = this.owner;
        // Kind 0 ends the animation: it clears the flag, redraws and finishes the update. Kind 1
        // only redraws. Any other kind clears the message cell and activates each pending
        // DrawableView2.
        switch (kind) {
            case 0:
                owner.animating = false;
                owner.invalidate();
                owner.stopAnimation();
                owner.finishUpdate();
                return;
            case 1:
                owner.invalidate();
                return;
            default:
                owner.setMessageCell(null);
                ArrayList pending = owner.pending;
                int size = pending.size();

                for (int i = 0; i < size; i++) {
                    ((DrawableView2) pending.get(i)).setActive(true);
                }

                // The list is emptied after the loop, so each pending view is activated once.
                pending.clear();
        }
    }

    public ViewUpdateTask(TargetView target, byte kind) {
        this.kind = kind;
        this.owner = target;
    }
}
