/*
 * Tracks the largest width and height passed to updateMax since the last reset. While bit 2 of
 * flags is set, as reset leaves it, getTotalSize reports 100000 unless told to ignore the flags;
 * otherwise it returns the sum of the two maxima.
 */
package unnamed;

public class SizeTracker {
   public int flags;
   public int maxHeight;
   public int maxWidth;

   public SizeTracker() {
      this.reset();
   }

   public int remainingWidth(TableGridLayout layout, TableGridCell cell, IntModeResolver resolver, int size, boolean horizontal) {
      return this.maxWidth - resolver.resolveStart(cell, size);
   }

   public void updateMax(int width, int height) {
      this.maxWidth = Math.max(this.maxWidth, width);
      this.maxHeight = Math.max(this.maxHeight, height);
   }

   public void reset() {
      // Integer.MIN_VALUE makes the first updateMax adopt its values.
      this.maxWidth = Integer.MIN_VALUE;
      this.maxHeight = Integer.MIN_VALUE;
      this.flags = 2;
   }

   public int getTotalSize(boolean ignoreFlags) {
      if (!ignoreFlags) {
         int flags = this.flags;
         IntModeResolver resolver = TableGridLayout.DEFAULT_RESOLVER;
         if ((flags & 2) != 0) {
            return 100000;
         }
      }

      return this.maxWidth + this.maxHeight;
   }
}
