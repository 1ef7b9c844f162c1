/*
 * Holds fixed start, end and duration values with a mutable position, last-update time, repeat
 * mode and ready flag; each instance creates its own SeekTimer.
 */
package unnamed;

public final class SeekSampler {
   /**
    * Shared instance whose four times all equal the value lastUpdateUs starts with.
    */
   public static final SeekSampler UNSET = new SeekSampler(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0);
   public final SeekTimer timer;
   public final long startUs;
   public final long endUs;
   public final long durationUs;
   public long positionUs;
   public long lastUpdateUs;
   public int repeatMode;
   public boolean ready;

   public SeekSampler(long startUs, long endUs, long durationUs, long positionUs, int repeatMode) {
      this.startUs = startUs;
      this.endUs = endUs;
      this.durationUs = durationUs;
      this.positionUs = positionUs;
      this.repeatMode = repeatMode;
      this.timer = new SeekTimer((byte)0);
      this.lastUpdateUs = -9223372036854775807L;
   }
}
