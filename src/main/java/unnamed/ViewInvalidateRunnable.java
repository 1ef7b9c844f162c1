/*
 * Runnable posted for a view: mode 0 invalidates it, and any other mode runs the view's pending
 * runnable once, if there is one.
 */
package unnamed;

public final class ViewInvalidateRunnable implements Runnable {

    public ViewInvalidateRunnable(InvalidatableView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    public final byte mode;
    public final InvalidatableView view;

    @Override
    public final void run() {
        byte mode = this.mode;
        InvalidatableView view = this.view;
        switch (mode) {
            case 0:
                view.invalidate();
                break;
            default: // case 1:
                final Runnable runnable = view.pendingRunnable;
                if (runnable != null) {
                    // The flag is set and the field cleared before running, so a repeat of this
                    // task, or a call made while it runs, finds null and does nothing.
                    view.pendingRunnableRan = true;
                    view.pendingRunnable = null;
                    InvalidatableView.runPending(runnable);
                }
                break;
        }
    }

}
