/*
 * Resumes a suspended SuspendBody by storing the incoming result, setting the sign bit of state
 * and calling owner.execute with this continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
   public final SuspendBody owner;

   public ContinuationState2 pendingCall;
   public SuspendBody pendingOwner;
   public int state;
   public boolean flagged;
   public Object result;

   public SuspendContinuation3(SuspendBody owner, ContinuationParent parent) {
      super(parent);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int state = this.state;
      // State 2 becomes Integer.MIN_VALUE | 2, which keeps the low bits intact.
      this.state = state | Integer.MIN_VALUE;
      return this.owner.execute(false, this);
   }
}
