/*
 * Immutable pair of two TextLabel references.
 */
package unnamed;

public final class CedPair {
  public final TextLabel first;
  public final TextLabel second;
  
  public CedPair(TextLabel first, TextLabel second) {
    this.first  = first;
    this.second = second;
  }
}
