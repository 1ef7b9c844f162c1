/*
 * Continuation that keeps the value it is resumed with, sets the top bit of stateFlags, and passes
 * itself back to outer.l to continue the suspended call.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public final Lists outer;
    public Object result;
    public Object savedState;
    public int stateFlags;

    public ContinuationWrapper(Lists outer, ContinuationBase continuation) {
        super(continuation);
        this.outer = outer;
    }

    // Stores the result and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks that a result has arrived so outer.l can tell a resumption from a first call.
        this.stateFlags |= 0x80000000;
        return this.outer.l(null, this);
    }
}
