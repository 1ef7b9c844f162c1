/*
 * Runnable that starts or stops an ActionTarget, depending on a kind byte fixed at construction.
 */
package unnamed;

public final class TargetTask implements Runnable {
    public final byte kind;
    public final ActionTarget target;

    public TargetTask(ActionTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 0 starts the target; any nonzero kind, not just 1, stops it.
        switch (kind) {
            case 0:
                target.start();
                return;
            default:
                target.stop();
                return;
        }
    }
}
