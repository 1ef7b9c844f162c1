/*
 * Mutable 2D point whose valid flag starts false with either constructor.
 */
package unnamed;

public final class Vector2 {
  public float x;
  public float y;
  public boolean valid;

  public Vector2(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public Vector2() {
  }
}
