/*
 * Continuation for SuspendingWorker.process. When resumed it stores the result, sets the sign bit
 * of labelState while leaving the lower bits unchanged, and calls process again with null
 * arguments and this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public final SuspendingWorker owner;
    public String key;
    public SuspendCursor cursor;
    public Object lastResult;
    public int labelState;
    public SuspendContinuation(SuspendingWorker owner, ContinuationParent completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.lastResult = invokeSuspend;
        this.labelState |= 0x80000000;
        return owner.process(null, null, this);
    }
}
