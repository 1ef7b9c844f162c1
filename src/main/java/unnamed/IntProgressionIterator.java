/*
 * Iterates ints from first towards last by step, returning last itself as the final value; a range
 * pointing against the sign of step yields nothing.
 */
package unnamed;

import java.util.Iterator;

public final class IntProgressionIterator implements Iterator {
   public final int step;
   public final int last;
   public boolean hasMore;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasMore = true;
      if (step > 0) {
         if (first > last) {
            hasMore = false;
         }
      } else if (first < last) {
         hasMore = false;
      }

      this.hasMore = hasMore;
      if (!hasMore) {
         // An empty range parks next on last, so the end check in nextInt is reached at once with
         // hasMore already false.
         first = last;
      }

      this.next = first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public final Object next() {
      return this.nextInt();
   }

   public final int nextInt() {
      int current = this.next;
      // The end is recognised by next equalling last. The first such call returns it and clears
      // hasMore; later calls go to MultiTaskHandler.throwNoSuchElement. With first 1, last 7 and
      // step 3 the values are 1, 4, 7.
      if (current == this.last) {
         if (this.hasMore) {
            this.hasMore = false;
            return current;
         } else {
            MultiTaskHandler.throwNoSuchElement();
            return 0;
         }
      } else {
         this.next = this.step + current;
         return current;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
