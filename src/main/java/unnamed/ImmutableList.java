/*
 * Read-only, random-access List base that builds element lookup, equality, hashing, iteration and
 * sub-lists on size() and get(). add and addAll at an index, remove at an index, and set throw
 * UnsupportedOperationException. Empty results reuse the shared ImmutableObjectList.EMPTY and
 * EMPTY_ITERATOR instead of allocating. Sub-lists are ImmutableSubList views that hold this list,
 * a start offset and a length.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList extends ImmutableCollection3 implements List, RandomAccess {
    /**
     * A shared iterator over the empty list at position 0, returned by listIterator for any empty
     * list.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(ImmutableObjectList.EMPTY, 0);

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks2.checkRange(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        } else if (length == 0) {
            return ImmutableObjectList.EMPTY;
        } else {
           return new ImmutableSubList(this, fromIndex, length);
        }
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        IndexChecks2.checkPosition(index, this.size());
        if (this.isEmpty()) {
            return EMPTY_ITERATOR;
        } else {
            return new ImmutableListIterator(this, index);
        }
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
    throw new UnsupportedOperationException();
}

    @Override
    public final boolean contains(Object object) {
      return this.indexOf(object) >= 0;
   }

    /**
     * Equal to any List holding equal elements in the same order, whatever its class. RandomAccess
     * lists are compared by index and others by walking both iterators; the earlier size check
     * means both iterators run out together.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
         return true;
      } else if (!(object instanceof List)) {
         return false;
      } else {
         List other = (List)object;
         int size = this.size();
         if (size != other.size()) {
            return false;
         } else {
            if (other instanceof RandomAccess) {
               for(int i = 0; i < size; ++i) {
                  Object mine = this.get(i);
                  Object theirs = other.get(i);
                  if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                     return false;
                  }
               }
            } else {
               ImmutableListIterator ownIterator = this.listIterator(0);
               Iterator otherIterator = other.iterator();

               while(true) {
                  if (!ownIterator.hasNext()) {
                     return !otherIterator.hasNext();
                  }

                  if (!otherIterator.hasNext()) {
                     return false;
                  }

                  Object mine = ownIterator.next();
                  Object theirs = otherIterator.next();
                  if (mine != theirs) {
                     if (mine == null || !mine.equals(theirs)) {
                        return false;
                     }
                  }
               }
            }
            return true;
         }
      }
   }

    @Override
   public final int hashCode() {
      int size = this.size();
      int hash = 1;

      for(int i = 0; i < size; ++i) {
         hash = hash * 31 + this.get(i).hashCode();
      }

      return hash;
   }

    /**
     * A null argument returns -1 without scanning, and matches use the argument's equals, so the
     * first equal element's index is returned.
     */
    @Override
   public final int indexOf(Object object) {
        if (object == null) {
            return -1;
        } else {
           int size = this.size();

            for(int i = 0; i < size; ++i) {
                if (object.equals(this.get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

    /**
     * Scans backward, so a duplicated element returns its highest index; null returns -1.
     */
    @Override
   public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        } else {
            for(int i = this.size() - 1; i >= 0; --i) {
                if (object.equals(this.get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   // Copies the elements into the given array and returns how many were written.
   @Override
   public int copyTo(Object[] target) {
      // target must have at least size() slots, or ArrayIndexOutOfBoundsException is thrown
      // partway through the copy.
      int size = this.size();

       for(int i = 0; i < size; ++i) {
         target[i] = this.get(i);
      }

      return size;
   }

    @Override
   public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
   public final void replaceAll(UnaryOperator operator) {
      // Delegates to List's default, which replaces each element through the list iterator's set.
      List.super.replaceAll(operator);
   }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
   public final void sort(final Comparator comparator) {
      // Delegates to List's default, which sorts a toArray copy and writes it back through the
      // list iterator.
      List.super.sort(comparator);
   }

    public ImmutableList(byte marker) {
        super(marker);
    }
}
