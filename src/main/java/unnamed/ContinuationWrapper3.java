/*
 * Continuation frame for SuspendTask: on resume it stores the value, sets the sign bit of label,
 * and calls execute again with itself as the frame.
 */
package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {
    public SuspendTask delegate;
    public Object result;
    public int label;
    public final SuspendTask source;

    public ContinuationWrapper3(final SuspendTask source, final ContinuationBase continuationBase) {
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
