/*
 * Runs one of two actions on an ActionTarget. Action 0 posts a new action-1 task through
 * postAction, so finishAction runs on a later pass instead of right away. Action 1, and any other
 * value, calls finishAction directly.
 */
package unnamed;

public final class ActionRunnable10 implements Runnable {
    public final ActionTarget target;
    public final byte action;

    public ActionRunnable10(ActionTarget target, byte action) {
        this.action = action;
        this.target = target;
    }

    public final void run() {
        switch(this.action) {
            case 0:
                ActionTarget tar = this.target;
                ActionRunnable10 finishTask = new ActionRunnable10(tar, (byte)1);
                tar.postAction(finishTask);
                return;

            case 1:
            default:
                this.target.finishAction();
        }
    }
}
