/*
 * BaseException subtype whose two constructors pass the message, and the optional cause, straight
 * to the superclass.
 */
package unnamed;

public final class DataException extends BaseException {
  public DataException (String message) {
    super(message);
  }

  public DataException (String message, Throwable cause) {
    super(message, cause);
  }
}
