/*
 * A stateless TypedItem whose getType returns 5 for every call.
 */
package unnamed;

public final class FixedTypeProvider implements TypedItem {
  @Override
  public final int getType() {
    return 5;
  }
}
