package unnamed;

public final class SuspendContinuation8 extends kd3 {
    public Object value;
    public TaskState context;
    public Object result;
    public int suspendFlags;
    public final SuspendingTask owner;

    public SuspendContinuation8(SuspendingTask owner, jd3 contextHost) {
        super(contextHost);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
