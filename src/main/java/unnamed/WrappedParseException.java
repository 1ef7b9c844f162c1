/*
 * An exception carrying both a detail message and an underlying cause, both handed to
 * CodedException2.
 */
package unnamed;

public final class WrappedParseException extends CodedException2 {
  public WrappedParseException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
