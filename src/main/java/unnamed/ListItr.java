/*
 * Read-only ListIterator over an ImmutableList4, walking by a cursor that sits between elements.
 * The list size is captured once at construction, and every read goes through elementAt to
 * list.get. Both mutating operations always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ListItr extends BaseIterator implements ListIterator {
   public final ImmutableList4 list;
   /**
    * Snapshot of list.size() taken at construction; hasNext compares against this and does not
    * re-read the list.
    */
   public final int size;
   public int cursor;

   public ListItr(ImmutableList4 list, int cursor) {
      super((byte) 3);
      int size = list.size();
      // Valid cursors are 0 to size inclusive; with size 3, cursor 3 starts at the end, while 4 or
      // -1 fails.
      if (cursor < 0 || cursor > size) {
         ThrowHelpers.indexOutOfBounds(IndexMessages.format(cursor, size, "index"));
         throw null;
      }

      this.size = size;
      this.cursor = cursor;
      this.list = list;
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         return this.elementAt(this.cursor++);
      }
      MultiTaskHandler.throwNoSuchElement();
      return null;
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   /**
    * Steps back first, then reads, so next followed by previous returns the same element twice.
    */
   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         return this.elementAt(--this.cursor);
      }
      MultiTaskHandler.throwNoSuchElement();
      return null;
   }

   @Override
   public final int previousIndex() {
      // Is -1 when the cursor is at the start.
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final Object elementAt(int index) {
      return this.list.get(index);
   }
}
