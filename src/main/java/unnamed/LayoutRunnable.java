/*
 * Runs one layout step on the owner's container, chosen by mode. Modes 0 and 1 reset the offset
 * and re-lay out the container and its content view. Mode 2 posts a mode 3 runnable. Mode 3 marks
 * the container ready.
 */
package unnamed;

public final class LayoutRunnable implements Runnable {

    public final byte mode;
    public final LayoutHost owner;

    public LayoutRunnable(LayoutHost owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void run() {
        switch (mode) {
            case 0:
            case 1:
                owner.container.offset = 0;
                owner.container.requestLayout();
                // The content view is resized to its current width and height before its layout is
                // requested.
                owner.container.contentView.updateSize(owner.container.contentView.getWidth(), owner.container.contentView.getHeight());
                owner.container.contentView.requestLayout();
                break;
            case 2:
                // Posting defers the ready flag to a later turn of the view's message queue,
                // behind work already queued.
                owner.container.post(new LayoutRunnable(owner, (byte) 3));
                break;
            default:
                owner.container.ready = true;
                break;
        }
    }
}
