/*
 * Maps playback times to byte offsets for data made of fixed-size blocks, where format.position is
 * the block size in bytes and format.start together with channels sets how long a block lasts. The
 * constructor counts whole blocks and their total duration. getSeekPoints inverts framesToTimeUs
 * to find a block and returns that block's start, plus the next block when the time falls inside a
 * block.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekMap2 {
   public final NalBitReader format;
   public final int channels;
   public final long dataStart;
   public final long blockCount;
   public final long durationUs;

   public ConstantBitrateSeekMap(NalBitReader format, int channels, long dataStart, long dataEnd) {
      this.format = format;
      this.channels = channels;
      this.dataStart = dataStart;
      // Integer division drops a trailing partial block, and format.position must be nonzero or
      // this throws ArithmeticException.
      this.blockCount = (dataEnd - dataStart) / (long)format.position;
      this.durationUs = this.framesToTimeUs(this.blockCount);
   }

   @Override
   public final SeekPair getSeekPoints(long timeUs) {
      long blockIndex = (long)this.format.start * timeUs / ((long)this.channels * 1000000L);
      // The index is clamped to the last block, and with blockCount 0 the min gives -1 and the max
      // lifts it to 0. Example: start 1000, channels 2 and timeUs 5000000 give block 2500, which
      // framesToTimeUs maps back to exactly 5000000.
      long clampedBlock = Math.max(0L, Math.min(blockIndex, this.blockCount - 1L));
      int blockSize = this.format.position;
      long resultUs = this.framesToTimeUs(clampedBlock);
      long resultPosition = this.dataStart + (long)blockSize * clampedBlock;
      TimePosition marker = new TimePosition(resultUs, resultPosition);
      // Offer the following block as well when the target lies between two blocks.
      if (resultUs < timeUs && clampedBlock != this.blockCount - 1L) {
         long nextTimeUs = this.framesToTimeUs(clampedBlock + 1L);
         long nextPosition = this.dataStart + (long)blockSize * (clampedBlock + 1L);
         return new SeekPair(marker, new TimePosition(nextTimeUs, nextPosition));
      } else {
         return new SeekPair(marker, marker);
      }
   }

   public final long framesToTimeUs(long frames) {
      return Util.scaleLargeValue(frames * (long)this.channels, 1000000L, (long)this.format.start, RoundingMode.DOWN);
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }
}
