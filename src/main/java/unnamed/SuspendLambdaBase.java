package unnamed;

/**
 * The coroutine library's base of a suspend lambda: a continuation that also knows its arity and can
 * make a fresh copy of itself bound to an argument and a completion, which the subclass provides.
 */
public abstract class SuspendLambdaBase extends ContinuationBase {
    public final int arity;

    public SuspendLambdaBase(int arity, ContinuationParent completion) {
        super(completion);
        this.arity = arity;
    }

    public ContinuationParent create(Object value, ContinuationParent completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
