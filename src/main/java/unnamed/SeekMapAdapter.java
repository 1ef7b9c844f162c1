/*
 * Seek map whose kind chooses the source. Kind 0 is a Synthesizer holding several seekers, kind 1
 * is a SegmentIndex with sample and byte-offset tables, and any other kind is a fixed TlbPair.
 * startOffset is the duration for kinds 0 and 2 but is added to table offsets for kind 1. Only
 * kinds 0 and 1 report being seekable or having a seek table.
 */
package unnamed;

import androidx.media3.common.util.Util;

public class SeekMapAdapter implements SeekMap2 {

   public final Object source;

    public final long startOffset;
    public byte kind;

    public SeekMapAdapter(long startOffset) {
      this(startOffset, 0L);
   }

    public SeekMapAdapter(long startOffset, long startPosition) {
      // Kind 2 is unseekable; its duration is startOffset and its seek points are the single point
      // built below, used for both entries.
      this.kind = 2;
      this.startOffset = startOffset;
      SeekPoint point;
      if(startPosition == 0L) {
         point = SeekPoint.START;
      } else {
         point = new SeekPoint(0L, startPosition);
      }

      this.source = new TlbPair(point, point);
   }

    public SeekMapAdapter(Object source, long startOffset, byte kind) {
        this.kind = kind;
        this.source = source;
        this.startOffset = startOffset;
    }

   @Override
   public final boolean isSeekable() {
      switch(this.kind) {
         case 0:
         case 1:
            return true;
         default:
            return false;
      }
   }

   @Override
   public final boolean hasSeekTable() {
      switch(this.kind) {
         case 0:
         case 1:
            return true;
         default:
            return false;
      }
   }

   @Override
   public final long getDurationUs() {
      switch(this.kind) {
         case 0:
            return this.startOffset;
         case 1:
            return ((SegmentIndex)this.source).durationUs();
         default:
            return this.startOffset;
      }
   }

   @Override
   public final TlbPair getSeekPoints(long timeUs) {
      TlbPair result;
      switch(this.kind) {
         case 0:
            // Picks the candidate with the earliest first seek point.
            Synthesizer synthesizer = (Synthesizer)this.source;
            // Needs at least one seeker, or this index throws.
            TlbPair best = synthesizer.seekers[0].seekPointsAt(timeUs);

            for(int seekerIndex = 1; seekerIndex < synthesizer.seekers.length; ++seekerIndex) {
               TlbPair candidate = synthesizer.seekers[seekerIndex].seekPointsAt(timeUs);
               if(candidate.first.timeUs < best.first.timeUs) {
                  best = candidate;
               }
            }

            result = best;
            break;
         case 1:
            SegmentIndex segmentIndex = (SegmentIndex)this.source;
            MultiTypeHolder table = (MultiTypeHolder)segmentIndex.seekTable;
            long[] samples = (long[])table.primary;
            long[] offsets = (long[])table.secondary;
            // Converts microseconds to a sample number; for example, rate 44100 and 500000 us give
            // sample 22050.
            long targetSample = segmentIndex.sampleRate * timeUs / 1000000L;
            long sample = 0L;
            // Clamped to the range from 0 to totalSamples - 1.
            long position = Util.constrainValue(targetSample, 0L, segmentIndex.totalSamples - 1L);
            // Returns the last table index whose sample is at most position, or -1 if every entry
            // is greater.
            int found = Util.binarySearchFloor(samples, position, true, false);
            if(found != -1) {
               sample = samples[found];
               position = offsets[found];
            } else {
               // With no earlier entry, the seek falls back to sample 0 at byte offset 0 plus
               // startOffset.
               position = 0L;
            }

            // Converts back to microseconds; for example, sample 22050 at 44100 gives 500000 us.
            long pointTimeUs = sample * 1000000L / (long)segmentIndex.sampleRate;
            long offset = this.startOffset;
            SeekPoint point = new SeekPoint(pointTimeUs, offset + position);
            // Without an exact time match and with a following entry, the pair spans two points.
            // When found is -1, the second point is the first table entry.
            if(pointTimeUs != timeUs && found != samples.length - 1) {
               sample = samples[found + 1];
               position = offsets[found + 1];
               pointTimeUs = sample * 1000000L / (long)segmentIndex.sampleRate;
               SeekPoint next = new SeekPoint(pointTimeUs, this.startOffset + position);
               result = new TlbPair(point, next);
            } else {
               result = new TlbPair(point, point);
            }
            break;
         default:
            result = (TlbPair)this.source;
      }

      return result;
   }
}
