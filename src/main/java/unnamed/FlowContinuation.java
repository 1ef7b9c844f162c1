/*
 * Holds the suspended state of a call into ContextHolder.resume: invokeSuspend records the value
 * it is resumed with, sets the sign bit of label and re-enters resume, passing itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class FlowContinuation extends ContinuationBase {
    public Serializable result;
    public Object lastResult;
    public Iterator iterator;
    public int label;
    public final ContextHolder owner;

    public FlowContinuation(ContextHolder owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object lastResult) {
        this.lastResult = lastResult;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, null, this);
    }
}
