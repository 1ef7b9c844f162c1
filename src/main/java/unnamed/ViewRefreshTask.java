/*
 * Runs one deferred action on a CardRenderer. Action 0 simulates a click, and any other code
 * invalidates its background, content and overlay views.
 */
package unnamed;

public final class ViewRefreshTask implements Runnable {

    public final byte action;
    public final CardRenderer view;

    public ViewRefreshTask(CardRenderer view, byte action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                CardRenderer view = this.view;
                view.performClick();
            }
            default -> {
                CardRenderer view = this.view;
                // All three layers are invalidated together so that they redraw in the same pass.
                view.backgroundView.invalidate();
                view.contentView.invalidate();
                view.overlayView.invalidate();
            }
        }
    }
}
