/*
 * Continuation that stores the resumed result and re-enters owner.execute with itself.
 */
package unnamed;

public final class SuspendContinuation4
  extends ContinuationBase
{
  public int label;
  public final CoroutineOwner owner;
  public Object result;
  
  public SuspendContinuation4(CoroutineOwner paramSuspendOperation, ContinuationBase paramContinuationBase)
  {
    super(paramContinuationBase);
    owner = paramSuspendOperation;
  }
  
  public final Object invokeSuspend(Object paramObject)
  {
    result = paramObject;
    // The sign bit of label tells execute that this is a resumed call, while the other bits keep
    // its state.
    label |= 0x80000000;
    return owner.execute(this);
  }
}
