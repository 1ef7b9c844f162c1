/*
 * Supplies a fixed number of zero-valued 16-bit samples. The count is computed from a duration in
 * microseconds once the sample rate and channel count are known, so configure must run before any
 * samples are read.
 */
package unnamed;

import org.telegram.messenger.video.AudioConversions;

public final class AudioShortInput extends AudioInputBase {
   public final long totalSamples;
   /**
    * The number of samples still to hand out. It is zero until configure runs and again after
    * reset.
    */
   public int remainingSamples;

   public AudioShortInput(long totalSamples) {
      this.totalSamples=totalSamples;
   }

   @Override
   public final short readShort() {
      // Each successful read uses up one sample and always returns 0. Reading when nothing is left
      // reports an error and still returns 0.
      if (this.hasRemaining()) {
         --this.remainingSamples;
         return 0;
      } else {
         ErrorReporter3.reportError("Audio input has no remaining value.");
         return 0;
      }
   }

   @Override
   public final boolean hasRemaining() {
      return this.remainingSamples>0;
   }

   @Override
   public final void reset() {
      this.remainingSamples=0;
   }

   @Override
   public final void configure(int sampleRate, int numChannels) {
      // The total duration is converted into a sample count for the given rate and channel count,
      // which restarts the countdown.
      this.remainingSamples=AudioConversions.usToShorts(this.totalSamples, sampleRate, numChannels);
   }
}
