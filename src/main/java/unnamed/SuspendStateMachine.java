/*
 * Continuation frame for a resumable body. invokeSuspend stores the incoming result, sets the sign
 * bit of labelState and re-enters owner.resume with this frame.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public final SuspendBody owner;
    public SuspendBody nextOwner;
    public Object resultValue;
    public int labelState;
    public FlowState flowState;

    public SuspendStateMachine(final SuspendBody owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object resultValue) {
        this.resultValue = resultValue;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
