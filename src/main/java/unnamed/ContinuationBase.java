package unnamed;

/**
 * The coroutine library's continuation of a compiled suspend function. Each subclass keeps its
 * function's state between resumptions; resuming runs invokeSuspend again and hands its outcome (a
 * value, or a FailureWrapper holding the error) to the completion, until a call suspends.
 */
public abstract class ContinuationBase implements ContinuationParent {
    public final ContinuationParent completion;

    public ContinuationBase(ContinuationParent completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public ContextElementSet getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            ContinuationParent next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable t) {
                outcome = new FailureWrapper(t);
            }
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }
}
