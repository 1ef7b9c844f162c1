/*
 * Runnable that forwards its three stored arguments to the target's dispatch method when run. Both
 * branches of the switch make the same call, so the type passed to the constructor does not change
 * what runs.
 */
package unnamed;

public final class TaskRunnable7 implements Runnable {
    public final byte type;
    public final long firstArg;
    public final int secondArg;
    public final long thirdArg;
    public final EventSink target;

    public TaskRunnable7(EventSink target, long firstArg, int secondArg, long thirdArg, byte type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.target.dispatch(this.firstArg, this.secondArg, this.thirdArg);
                return;
            default:
                this.target.dispatch(this.firstArg, this.secondArg, this.thirdArg);
                return;
        }
    }
}
