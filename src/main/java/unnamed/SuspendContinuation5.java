/*
 * Resumes a suspended operation. It stores the incoming result and re-enters the owner's execute
 * with this continuation.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {

  public Object result;
  public final CoroutineOwner owner;
  public int state;

  public SuspendContinuation5(CoroutineOwner owner1, ContinuationBase continuation) {
    super(continuation);
    this.owner = owner1;
  }

  @Override
  public final Object invokeSuspend(Object o) {
    this.result = o;
    // Sets the highest bit of state before re-entry, so execute can tell that this is a
    // resumption.
    this.state |= 0x80000000;
    return this.owner.execute(this);
  }

}
