/*
 * An exception that carries a key which must not be null, checked before the key is stored.
 */
package unnamed;

public class KeyedException extends ErrorBase {
  public final String key;

  public KeyedException(String key, String message) {
    super(message);
    Preconditions2.checkNotNull(key);
    this.key = key;
  }
}
