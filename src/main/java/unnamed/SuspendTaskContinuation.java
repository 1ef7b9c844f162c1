/*
 * Continuation state for SuspendTask.execute. It keeps the resumed result and a label, and on
 * resume it passes itself back into execute.
 */
package unnamed;

public final class SuspendTaskContinuation extends ContinuationBase {
    public final SuspendTask owner;
    public SuspendAction innerContinuation;
    public Object argument;
    public Object result;
    public int label;

    public SuspendTaskContinuation(SuspendTask task, ContinuationParent completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits unchanged before execute is entered
        // again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
