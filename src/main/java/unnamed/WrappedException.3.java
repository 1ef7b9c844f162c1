package unnamed;

/**
 * An exception that wraps another throwable as its cause.
 */
public final class WrappedException extends Exception {
  /**
   * The detail message becomes cause.toString(), or null when cause is null.
   */
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
