/*
 * Continuation that records the resumed result, sets the top bit of suspendFlags, and re-enters
 * the owning task's execute with itself as state.
 */
package unnamed;

public final class SuspendContinuation8 extends ContinuationBase {
    public Object value;
    public TaskState context;
    public Object result;
    public int suspendFlags;
    public final SuspendTask owner;

    public SuspendContinuation8(SuspendTask owner, ContinuationParent contextHost) {
        super(contextHost);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
