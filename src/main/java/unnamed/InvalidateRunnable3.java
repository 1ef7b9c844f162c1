/*
 * Invalidates a MessageCell and, when its parent is a View, that parent as well, so both redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class InvalidateRunnable3 implements Runnable {

    public final MessageCell target;
    public final ViewParent parent;

    public InvalidateRunnable3(MessageCell target , ViewParent parent , byte mode) {
        this.mode = mode;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Chooses a switch branch in run; 0 and every other value perform the same two invalidations.
     */
    public final byte mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.invalidate();
                if (parent instanceof View) {
                    ((View)parent).invalidate();
                }
                break;
            default:
                target.invalidate();
                if (parent instanceof View) {
                    ((View)parent).invalidate();
                }
                break;
        }
    }
}
