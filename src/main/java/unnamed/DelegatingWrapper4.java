package unnamed;

/**
 * Simple wrapper around a delegate that carries an "owner".
 */
public final class DelegatingWrapper4
    implements Wrappable {
  /** The delegate. */
  public final Wrappable delegate;

  /** The owner of the delegate. */
  public final ObjectInvoker owner;

  public DelegatingWrapper4(Wrappable delegate, ObjectInvoker owner) {
    delegate.getClass();
    this.owner = owner;

    // When chaining wrappers, unwrap to the original delegate.
    this.delegate = (delegate instanceof DelegatingWrapper4)
            ? ((DelegatingWrapper4) delegate).delegate : delegate;
  }

}
