/*
 * Runnable that invalidates views of an AnimationState2 chosen by type: 0 invalidates the overlay
 * view, 1 both the left and right views, and any other value the main view.
 */
package unnamed;

public final class ViewInvalidateTask2 implements Runnable {
    public final byte type;
    public final AnimationState2 view;

    public ViewInvalidateTask2(AnimationState2 view, byte type) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewInvalidateTask2 taskCopy = this;
        byte type = taskCopy.type;
        AnimationState2 view = taskCopy.view;
        switch (type) {
            case 0:
                view.overlayView.invalidate();
                return;
            case 1:
                view.leftView.invalidate();
                view.rightView.invalidate();
                return;
            default:
                view.mainView.invalidate();
                return;
        }
    }
}
