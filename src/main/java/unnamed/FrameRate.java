/*
 * Two frame-rate choices, each keeping its frames per second as a byte.
 */
package unnamed;

public enum FrameRate {
   FPS_30(30),
   FPS_60(60);

   public final byte fps;

   private FrameRate(int fps) {
      this.fps = (byte) fps;
   }
}
