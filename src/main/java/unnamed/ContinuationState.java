/*
 * Continuation that keeps a collector, flow and label across suspension; each resume stores the
 * result and re-enters CoroutineUtils.resume with itself.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
	public ValueCapture collector;
	public int state;
	public Object result;
	public FlowSource flow;

	public ContinuationState(ContinuationParent continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit while leaving the lower bits of state untouched.
		this.state |= Integer.MIN_VALUE;
		return CoroutineUtils.resume(null, this);
	}
}
