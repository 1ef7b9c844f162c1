package unnamed;

/**
 * Both modes do the same thing: store the value in holder, then throw. invoke never returns
 * normally.
 */
public final class ValueCapture implements SuspendAction {
  public final ValueHolder holder;
  public final byte mode;

  public ValueCapture(ValueHolder holder, byte mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object value, ContinuationParent continuationParent) {
    switch (mode) {
      case 0: {
        holder.value = value;
        throw new ValueCapturedException(this);
      }
      default: {
        holder.value = value;
        throw new ValueCapturedException(this);
      }
    }
  }
}
