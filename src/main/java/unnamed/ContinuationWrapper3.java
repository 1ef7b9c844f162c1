package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {
    public SuspendingOperation delegate;
    public Object result;
    public int label;
    public final SuspendingOperation source;

    public ContinuationWrapper3(final SuspendingOperation source, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(null, this);
    }
}
