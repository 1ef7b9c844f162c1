/*
 * Collects from a flow by storing the received value in the shared ObjectRef and then throwing
 * AbortFlowException, which stops the flow after that value; both modes behave the same way.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class ValueCapture implements SuspendAction {
  public final Ref.ObjectRef holder;
  public final byte mode;

  public ValueCapture(Ref.ObjectRef holder, byte mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object value, ContinuationParent continuationParent) {
    switch (mode) {
      case 0: {
        holder.element = value;
        // The exception names this instance as its owner, so the catching side can tell this abort
        // apart from others.
        throw new AbortFlowException(this);
      }
      default: {
        holder.element = value;
        throw new AbortFlowException(this);
      }
    }
  }
}
