/*
 * Immutable pair of a name and a TokenValue.
 */
package unnamed;

public final class TokenPair {
  public final String name;
  public final TokenValue value;

  public TokenPair(final String name, final TokenValue value) {
    this.name = name;
    this.value = value;
  }
}
