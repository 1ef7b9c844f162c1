/*
 * BaseWrapper subtype that only forwards its message to the superclass constructor.
 */
package unnamed;

public final class WrappedMessage extends BaseWrapper {
  public WrappedMessage(final GeneratedMessageBase2 message) {
    super(message);
  }
}
