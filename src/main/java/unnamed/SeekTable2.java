/*
 * Seek map driven by a table of percent-to-offset entries. Entry i gives the data offset, on a
 * 0..256 scale of dataSize, reached at i percent of the duration; index 99 is followed by an
 * implied 256. getSeekPoints maps time to a byte position by interpolating between entries, and
 * getTimeUsForPosition does the reverse with a floor binary search. Without a table, the only seek
 * point is time 0 just past the header.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class SeekTable2 implements SeekMap2 {
   public final long[] seekTable;
   public final long startOffset;
   public final int headerSize;
   public final long durationUs;
   public final int bytesPerFrame;
   public final long dataSize;
   public final long endPosition;

   public SeekTable2(final long startOffset, final int headerSize, final long durationUs, final int bytesPerFrame, final long dataSize, final long[] seekTable) {
      this.startOffset = startOffset;
      this.headerSize = headerSize;
      this.durationUs = durationUs;
      this.bytesPerFrame = bytesPerFrame;
      this.dataSize = dataSize;
      this.seekTable = seekTable;
      // -1 means the data size is unknown, and the end position is then unknown too.
      this.endPosition = dataSize != -1L ? startOffset + dataSize : -1L;
   }

   @Override
   public boolean isSeekable() {
      return this.seekTable != null;
   }

   @Override
   public SeekPair getSeekPoints(final long timeUs) {
      if (!this.isSeekable()) {
         final TimePosition start = new TimePosition(0L, startOffset + headerSize);
         return new SeekPair(start, start);
      } else {
         // Example: duration 10,000,000 us and time 2,550,000 give percent 25.5 and i=25. With
         // entries 60 and 64 the fraction is 62, and dataSize 256,000 gives offset 62,000.
         final long clampedTime = Math.max(0L, Math.min(timeUs, durationUs));
         final double percent = (100.0 * (double) clampedTime) / (double) durationUs;

         double seekFraction;
         if (percent <= 0.0) {
            seekFraction = 0.0;
         } else if (percent >= 100.0) {
            seekFraction = 256.0;
         } else {
            final int i = (int) percent;
            final long[] seekTable = this.seekTable;
            Preconditions2.checkNotNull(seekTable);
            final double lowerEntry = seekTable[i];
            // The last entry has no successor, so 256 (the end of the data) is its upper bound.
            final double upperEntry = i == 99 ? 256.0 : seekTable[i + 1];
            seekFraction = lowerEntry + (percent - (double) i) * (upperEntry - lowerEntry);
         }

         // The offset is kept between headerSize and dataSize-1, so a seek never lands in the
         // header or past the last byte.
         final long seekPosition =
            this.startOffset
               + Math.max(
                  headerSize,
                  Math.min(Math.round(seekFraction / 256.0 * (double) this.dataSize), this.dataSize - 1L)
            );
         final TimePosition point = new TimePosition(clampedTime, seekPosition);
         return new SeekPair(point, point);
      }
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public int getBitrate() {
      return this.bytesPerFrame;
   }

   @Override
   public long getDataEndPosition() {
      return this.endPosition;
   }

   @Override
   public long getTimeUsForPosition(final long position) {
      if (!isSeekable()) {
         return 0L;
      } else {
         long relativePosition = position - this.startOffset;
         // Positions inside the header map to time 0.
         if (relativePosition <= this.headerSize) {
            return 0L;
         } else {
            final long[] seekTable = this.seekTable;
            Preconditions2.checkNotNull(seekTable);
            // Position on the 0..256 table scale. The search returns the last index whose entry is
            // at most this value, and 0 when it is below the first entry.
            final double scaledPosition = 256.0 * (double) relativePosition / (double) this.dataSize;
            final int index = Util.binarySearchFloor(seekTable, (long) scaledPosition, true, true);
            relativePosition = durationUs;
            // Linear interpolation between index% and (index+1)% of the duration. Example:
            // duration 10,000,000, index 25, entries 60 and 64, scaled 62 give 2,500,000 +
            // 0.5*100,000 = 2,550,000.
            final long lowerTime = relativePosition * (long) index / 100L;
            final long lowerEntry = seekTable[index];
            final long upperTime = relativePosition * (index + 1L) / 100L;
            long upperEntry;
            if (index == 99) {
               upperEntry = 256L;
            } else {
               upperEntry = seekTable[index + 1];
            }

            double interpolation;
            // Equal entries would divide by zero, so the lower time is used.
            if (lowerEntry == upperEntry) {
               interpolation = 0.0;
            } else {
               interpolation = (scaledPosition - (double) lowerEntry) / (double) (upperEntry - lowerEntry);
            }

            return lowerTime + Math.round(interpolation * (double) (upperTime - lowerTime));
         }
      }
   }
}
