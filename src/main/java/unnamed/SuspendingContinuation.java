/*
 * Continuation state for a suspending process call on a message handler. It holds the saved
 * handler, the snapshot and the resume label. On resumption it stores the incoming result and
 * calls process again, passing itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public MessageHandler handler;
    public StateSnapshot snapshot;
    public Object result;
    public int label;
    public final MessageHandler owner;

    public SuspendingContinuation(MessageHandler owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
