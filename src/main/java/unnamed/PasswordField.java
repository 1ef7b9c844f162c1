/*
 * An abstract base whose key type is the string "password" unless a subclass overrides getKeyType.
 */
package unnamed;

public abstract class PasswordField extends ParcelableDefaults {
  public String getKeyType() {
      return "password";
  }
}
