/*
 * Defines an immutable value that combines a TrackGroup with per-track int counts, boolean flags
 * and a multi-select switch. equals and hashCode both cover these four parts.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class SelectionKey {

   public static final String KEY_0;
   public static final String KEY_1;
   public static final String KEY_3;
   public static final String KEY_4;
   public final int size;
   public final TrackGroup config;
   public final boolean multiSelect;
   public final int[] counts;
   public final boolean[] flags;


   static {
      String tag = Util.DEVICE_DEBUG_INFO;
      KEY_0 = "0";
      KEY_1 = "1";
      KEY_3 = "3";
      KEY_4 = "4";
   }

   /**
    * Both arrays must have one entry per track in the group, or checkArgument rejects them.
    * multiSelect is kept only when there are at least two tracks. The arrays are cloned, so later
    * changes by the caller don't alter the key.
    */
   public SelectionKey(TrackGroup config, boolean multiSelect, int[] counts, boolean[] flags) {
      int length = config.length;
      this.size = length;
      Preconditions3.checkArgument(length == counts.length && length == flags.length);
      this.config = config;
      this.multiSelect = multiSelect && length > 1;
      this.counts = counts.clone();
      this.flags = flags.clone();
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other != null) {
            Class otherClass = other.getClass();
            if(SelectionKey.class == otherClass) {
               SelectionKey key = (SelectionKey)other;
               if(this.multiSelect == key.multiSelect && this.config.equals(key.config) && Arrays.equals(this.counts, key.counts) && Arrays.equals(this.flags, key.flags)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in with factor 31, in the order multiSelect, config, counts, flags, which
      // are the same fields equals compares. size is left out because it follows from config.
      return Arrays.hashCode(this.flags) + (Arrays.hashCode(this.counts) + (this.config.hashCode() * 31 + (this.multiSelect ? 1 : 0)) * 31) * 31;
   }
}
