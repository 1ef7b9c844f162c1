/*
 * Holds a final array of ad groups and compares states by the contents of that array. The shared
 * NONE state has no groups, and getAdGroup answers any negative index with the shared GROUP
 * instead of reading the array. The static block builds GROUP from a template group by copying its
 * state, duration and media arrays at their own lengths (all empty here). GROUP therefore has
 * empty arrays and 0 as its first constructor argument, where the template had -1.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.util.Arrays;

public final class AdPlaybackState2 {
   public static final AdPlaybackState2 NONE = new AdPlaybackState2(new AdGroup[0]);
   public static final AdGroup GROUP;

   public final AdGroup[] adGroups;

   public AdPlaybackState2(AdGroup[] adGroups) {
      this.adGroups = adGroups;
   }

   /**
    * Negative indices never touch the array; an index at or past adGroups.length throws
    * ArrayIndexOutOfBoundsException.
    */
   public final AdGroup getAdGroup(int index) {
      return index < 0 ? GROUP : this.adGroups[index];
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && AdPlaybackState2.class == other.getClass()) {
         AdPlaybackState2 state = (AdPlaybackState2)other;
         return Arrays.equals(this.adGroups, state.adGroups);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Seeded with 31*31 = 961, so two states with equal group arrays get equal hashes, which
      // keeps it consistent with equals.
      return 31 * 31 + Arrays.hashCode(this.adGroups);
   }

   @Override
   public final String toString() {
      return "AdPlaybackState(adsId=" + null + ", adResumePositionUs=" + 0L + ", adGroups=" + '[' + ']' + ')';
   }

   static {
      AdGroup initialGroup = new AdGroup(-1, new int[0], new MediaItem[0], new long[0]);
      int[] initialStates = initialGroup.states;
      int initialSize = initialStates.length;
      // Math.max(0, initialSize) keeps the copy at the source length, so the fill that follows
      // covers an empty range and changes nothing.
      int finalSize = Math.max(0, initialSize);
      int[] initialStatesCopy = Arrays.copyOf(initialStates, finalSize);
      Arrays.fill(initialStatesCopy, initialSize, finalSize, 0);
      long[] initialDurationsUs = initialGroup.durationsUs;
      initialSize = initialDurationsUs.length;
      finalSize = Math.max(0, initialSize);
      long[] initialDurationsUsCopy = Arrays.copyOf(initialDurationsUs, finalSize);
      Arrays.fill(initialDurationsUsCopy, initialSize, finalSize, C.TIME_UNSET);
      MediaItem[] finalMediaInfos = initialGroup.mediaInfos;
      finalSize = 0;
      MediaItem[] finalMediaInfosCopy = Arrays.copyOf(finalMediaInfos, finalSize);
      GROUP = new AdGroup(0, initialStatesCopy, finalMediaInfosCopy, initialDurationsUsCopy);
   }
}
