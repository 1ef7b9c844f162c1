/*
 * A fixed selection of tracks from one TrackGroupArray. The constructor picks formats by index,
 * sorts them with FormatComparator, then finds each sorted format's position in the group, so
 * trackIndices[i] always describes tracks[i]. Equality uses the group and these indices. hashCode
 * is computed once and cached in cachedHash. dispatchBandwidth is a separate static helper that
 * does not use instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackSelection implements TrackSelectionInterface {
   public int cachedHash;
   public final TrackGroupArray trackGroup;
   public final Format[] tracks;
   public final int[] trackIndices;
   public final int length;

   public TrackSelection(TrackGroupArray group, int[] selectedIndices) {
      int count = selectedIndices.length;
      // At least one index is required; getClass on the next line makes a null group fail at once.
      Preconditions2.checkArgument(count > 0);
      group.getClass();
      Format[] groupFormats = group.formats;
      this.trackGroup = group;
      this.length = count;
      this.tracks = new Format[this.length];

      int i;
      for(i = 0; i < selectedIndices.length; ++i) {
         // Each index must lie inside the group's formats, or ArrayIndexOutOfBoundsException is
         // thrown.
         this.tracks[i] = groupFormats[selectedIndices[i]];
      }

      Arrays.sort(this.tracks, new FormatComparator((byte)0));
      this.trackIndices = new int[this.length];

      // Map each sorted track back to its position in the group (-1 if absent).
      for(i = 0; i < this.length; ++i) {
         int[] indices = this.trackIndices;
         Format format = this.tracks[i];
         int index = 0;

         while(true) {
            if (index >= groupFormats.length) {
               index = -1;
               break;
            }

            // The match is by reference and takes the first hit. If sorting puts group format 2
            // before format 0, trackIndices becomes {2, 0}.
            if (format == groupFormats[index]) {
               break;
            }

            ++index;
         }

         indices[i] = index;
      }

   }

   // Reports the total of the first two samples together with each listener's own sample.
   public static void dispatchBandwidth(ArrayList listeners, long[] samples) {
      long total = 0L;

      int i;
      for(i = 0; i < 2; ++i) {
         // samples needs at least two entries here, and at least as many as there are listeners
         // below.
         total += samples[i];
      }

      for(i = 0; i < listeners.size(); ++i) {
         BandwidthListenerItem listener = (BandwidthListenerItem)listeners.get(i);
         if (listener != null) {
            // Example: samples {100, 50} with two listeners gives each a total of 150, the first
            // listener sample 100 and the second 50. A null listener is skipped but still uses its
            // index.
            listener.onSample(new BandwidthSample(total, samples[i]));
         }
      }

   }

   @Override
   public final int indexOf(int trackIndex) {
      // Linear search that returns the position within this selection, not within the group; an
      // index that was not selected gives -1.
      for(int i = 0; i < this.length; ++i) {
         if (this.trackIndices[i] == trackIndex) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other == null || this.getClass() != other.getClass()) {
            result = false;
            return result;
         } else {
            TrackSelection selection = (TrackSelection)other;
            if (this.trackGroup.equals(selection.trackGroup) && Arrays.equals(this.trackIndices, selection.trackIndices)) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.cachedHash;
      // 0 means not yet computed. A hash that is really 0 is recomputed on each call, with the
      // same result.
      if (hash == 0) {
         int groupHash = System.identityHashCode(this.trackGroup);
         hash = Arrays.hashCode(this.trackIndices);
         // The group hash uses identity, not the group's own hashCode, combined as groupHash * 31
         // plus the hash of the indices.
         this.cachedHash = groupHash * 31 + hash;
         hash = this.cachedHash;
      }

      return hash;
   }

   @Override
   public final Format getFormat(int index) {
      return this.tracks[index];
   }

   @Override
   public final int getTrackIndexAt(int index) {
      return this.trackIndices[index];
   }

   @Override
   public final int getFirstTrackIndex() {
      return this.trackIndices[0];
   }

   @Override
   public final int getTrackCount() {
      return this.trackIndices.length;
   }

   @Override
   public final Format getFirstFormat() {
      return this.tracks[0];
   }

   @Override
   public final TrackGroupArray getTrackGroup() {
      return this.trackGroup;
   }
}
