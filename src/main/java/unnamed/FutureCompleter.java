package unnamed;

/** Completes a future from callback code; fails the future if this object is garbage collected first. */
public final class FutureCompleter {

  public WeakOwnerFuture completer;

  public Object tag;
  public DelegatingFuture fallback;
  public boolean completed;

  /** Sets the result of the future this completer is for. */
  public final void setResult(Object result) {
    // Set before completing, so finalize never fires the fallback once a result was given, even if
    // the future was already done.
    completed = true;
    final WeakOwnerFuture strong = completer;
    if (strong != null) {
      // References are dropped only when this call actually set the value.
      if (strong.delegate.set(result)) {
        this.completer = null;
        this.tag = null;
        this.fallback = null;
      }
    }
  }

  @Override

  public final void finalize() {
    // A future still pending at collection fails instead of hanging forever.
    if (completer != null && !completer.delegate.isDone()) {
      completer.delegate.setException(new ErrorWithKind("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + tag, ((byte) 3)));
    }

    // The fallback gets null only if setResult was never called.
    if (!completed && fallback != null) {
      fallback.set(null);
    }
  }
}
