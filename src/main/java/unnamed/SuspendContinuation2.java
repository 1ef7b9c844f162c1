/*
 * Holds the continuation state for a suspending SuspendOperations.process call, including its
 * result, its label and spilled locals, index and count.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {

	public Object result;
	public int label;

	public Object[] spilledLocals;
	public int index;
	public int count;

	@Override
	public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= 0x80000000;
        return SuspendOperations.process(null, this);
	}

	public SuspendContinuation2(ContinuationParent continuationParent) {
    	super(continuationParent);
	}
}
