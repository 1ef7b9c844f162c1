/*
 * Runs one of two actions on an OverlayConfig. Action 0 clears the owner's pending runnable and
 * invalidates its fragment if one is present; any other value calls owner.update().
 */
package unnamed;

public final class DeferredRunnable2 implements Runnable {
    public final byte action;
    public final OverlayConfig owner;

    public DeferredRunnable2(OverlayConfig owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte action = this.action;
        OverlayConfig owner = this.owner;
        switch (action) {
            case 0: {
                // Cleared first, so the owner no longer sees this run as pending.
                owner.pendingRunnable = null;
                Fragment2 fragment = owner.fragment;
                if (fragment != null) {
                    fragment.invalidate();
                }
                break;
            }
            default:
                owner.update();
                break;
        }
    }
}
