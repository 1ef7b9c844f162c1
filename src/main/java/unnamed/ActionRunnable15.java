/*
 * Runnable that passes its target to ActionTargets.dispatch when run; case 0 and the default
 * branch make the same call, so the stored kind byte never changes the outcome.
 */
package unnamed;

public final class ActionRunnable15 implements Runnable {
    public final byte kind;
    public final ActionTarget target;

    public ActionRunnable15(ActionTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ActionTarget target = this.target;
        switch (kind) {
            case 0:
                ActionTargets.dispatch(target);
                return;
            default:
                ActionTargets.dispatch(target);
                return;
        }
    }
}
