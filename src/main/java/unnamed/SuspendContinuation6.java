/*
 * Resumes a suspended call: it stores the result and re-enters CoroutineSupport.execute with
 * itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationBase {

    public int label;
    public Object result;
    public Throwable throwable;

    public SuspendContinuation6(ContinuationParent continuationParent) {
        super(continuationParent);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping the lower bits.
        this.label |= Integer.MIN_VALUE;
        return CoroutineSupport.execute(null, null, null, this);
    }
}
