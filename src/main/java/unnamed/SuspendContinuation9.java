/*
 * Continuation that keeps the latest result and a label between suspensions, and resumes by
 * calling SuspendCalls.runFlow with itself.
 */
package unnamed;

public final class SuspendContinuation9 extends ContinuationBase {
    public Object result;
    public FlowState flow;
    public int label;

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label is set before runFlow is re-entered, the usual coroutine way of
        // flagging a resumed call.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.runFlow(null, null, this);
    }

    public SuspendContinuation9(ContinuationParent continuationParent) {
        super(continuationParent);
    }
}
