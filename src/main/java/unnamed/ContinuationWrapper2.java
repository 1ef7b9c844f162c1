/*
 * Adapts a dk1 continuation to ResumableContinuation for a ContinuationOwner, forwarding cancel,
 * completeResume, getContext and resumeWith to the wrapped object unchanged.
 */
package unnamed;

import kotlin.Unit;

public final class ContinuationWrapper2 implements ResumableContinuation, ContinuationMarker {
   public final ContinuationOwner owner;
   public final dk1 continuation;

   public ContinuationWrapper2(ContinuationOwner owner, dk1 continuation) {
      this.owner = owner;
      this.continuation = continuation;
   }

   @Override
   public final void cancel(CancelCause cause, int index) {
      this.continuation.a(cause, index);
   }

   /**
    * The value must be a Unit; the wrapped call gets a CancelHandler tied to owner and this
    * wrapper, and a non-null result clears owner's state through its stateUpdater.
    */
   @Override
   public final KeyPrefix tryResume(Object value, IdempotentToken token) {
      Unit unitValue = (Unit)value;
      ContinuationOwner owner = this.owner;
      CancelHandler handler = new CancelHandler(owner, this);
      KeyPrefix result = this.continuation.E(unitValue, handler);
      if (result != null) {
         ContinuationOwner.stateUpdater.set(owner, null);
      }

      return result;
   }

   @Override
   public final void completeResume(Object token) {
      this.continuation.e(token);
   }

   @Override
   public final ContextElementSet getContext() {
      return this.continuation.e;
   }

   @Override
   public final void resumeWith(Object result) {
      this.continuation.resumeWith(result);
   }
}
