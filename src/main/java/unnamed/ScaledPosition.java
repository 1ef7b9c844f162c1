/*
 * Holds a float scale with an integer width and height, all set at construction.
 */
package unnamed;

public final class ScaledPosition {
   public final float scale;
   public final int width;
   public final int height;

   public ScaledPosition(float scale, int width, int height) {
      this.scale = scale;
      this.width = width;
      this.height = height;
   }
}
