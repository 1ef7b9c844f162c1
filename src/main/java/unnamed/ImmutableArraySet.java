/*
 * An immutable set that holds its elements in order in one array and, for lookups, in a separate
 * open-addressed hash table. The hash code and the table mask arrive precomputed through the
 * constructor. Iteration, copying and the list view all read the elements array over [0, size), so
 * table order never shows. Membership is the only operation that reads the table.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableArraySet extends ImmutableSet {
  public static final Object[] EMPTY_ARRAY = new Object[0];
  /**
   * A shared empty instance. Its zero-length table makes contains return false without probing.
   */
  public static final ImmutableArraySet EMPTY_SET = new ImmutableArraySet(0, 0, 0, ImmutableArraySet.EMPTY_ARRAY, ImmutableArraySet.EMPTY_ARRAY);
  public final transient Object[] elements;
  public final transient int hash;
  public final transient Object[] table;
  /**
   * The mask must keep every probe index inside table, because contains indexes table with hash &
   * mask.
   */
  public final transient int mask;
  public final transient int size;

  public ImmutableArraySet(int hash, int mask, int size, Object[] elements, Object[] table) {
    super(((byte) 5));
    this.elements = elements;
    this.hash = hash;
    this.table = table;
    this.mask = mask;
    this.size = size;
  }

  /**
   * Linear probing starts at the smeared, masked hash and steps one slot per miss, wrapping
   * through the mask. It stops at an equal element (true) or at the first null slot (false).
   * Termination for an absent element depends on the table holding at least one null slot. A null
   * argument returns false.
   */
  @Override
  public final boolean contains(Object object) {
    if (object != null) {
      Object[] table = this.table;
      if (table.length != 0) {
        // Smear the hash code before probing the open-addressed table
        int hash = (int) (Integer.rotateLeft((int) (object.hashCode() * -862048943L), 15) * 461845907L);
        while (true) {
          hash &= mask;
          Object candidate = table[hash];
          if (candidate == null) {
            return false;
          }
          if (candidate.equals(object)) {
            return true;
          }
          hash++;
        }
      }
    }
    return false;
  }

  /**
   * Copies exactly size elements into dest from index 0 and returns that count, so dest must have
   * room for size entries.
   */
  @Override
  public final int copyTo(Object[] dest) {
    Object[] elements = this.elements;
    int size = this.size;
    System.arraycopy(elements, 0, dest, 0, size);
    return size;
  }


  /**
   * Together with startOffset2 returning 0, this bounds the live part of elements to [0, size).
   */
  @Override
  public final int endOffset3() {
    return size;
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final Iterator iterator() {
    return asList().listIterator(0);
  }

  /**
   * Builds the list view from the first size entries of elements. Both iterator methods walk that
   * view from index 0.
   */
  @Override
  public final ImmutableList6 createAsList() {
    Object[] elements = this.elements;
    return ImmutableList6.fromArray(size, elements);
  }

  @Override
  public final Object[] backingArray2() {
    return elements;
  }

  @Override
  public final BaseIterator newIterator() {
    return asList().listIterator(0);
  }

  @Override
  public final int size() {
    return size;
  }
  @Override
  public final int startOffset2() {
    return 0;
  }
  
}
