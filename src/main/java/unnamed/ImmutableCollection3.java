/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, whatever the
 * kind, and the methods are final so subclasses cannot re-enable them. The kind byte, fixed at
 * construction, chooses which hooks toArray uses: a backing-array accessor with start and end
 * offsets for a direct slice, or else a copy method that fills a caller-sized array. toArray()
 * feeds a per-kind empty array into toArray(Object[]). spliterator, stream and parallelStream are
 * routed through the final helpers spliteratorJ, streamJ and parallelStreamJ. Subclasses supply
 * newIterator, size, backingArray0 and backingArray1, copyElementsA, copyElementsB and
 * copyElementsC, and endOffset1 and endOffset2.
 */
package unnamed;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;

public abstract class ImmutableCollection3<E> extends AbstractCollection<E> implements Serializable, Collection<E> {

    /**
     * Zero-length seeds for toArray(), one per kind 0–6 and EMPTY_ARRAY_7 for any other kind.
     * Passing a length-0 array makes toArray(Object[]) allocate a new array of exactly size()
     * whenever the collection is non-empty.
     */
    public static final Object[] EMPTY_ARRAY_0 = {};

    public static final Object[] EMPTY_ARRAY_1 = {};

    public static final Object[] EMPTY_ARRAY_2 = {};

    public static final Object[] EMPTY_ARRAY_3 = {};

    public static final Object[] EMPTY_ARRAY_4 = {};

    public static final Object[] EMPTY_ARRAY_5 = {};

    public static final Object[] EMPTY_ARRAY_6 = {};

    public static final Object[] EMPTY_ARRAY_7 = {};

    // Selects which variant's behaviour the switches below use.
    public final byte kind;

    /**
     * Values 0–6 each reach their own switch branch. Any other value takes the default branch in
     * toArray and the trailing throw or return elsewhere.
     */
    public ImmutableCollection3(byte kind) {
        this.kind = kind;
    }

    public abstract ImmutableIterator newIterator();

      /**
       * Every case, and the fall-through for kinds outside 0–6, throws
       * UnsupportedOperationException. add, addAll, remove, retainAll and removeAll have the same
       * all-throwing shape.
       */
      @Override
      public final void clear() {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      /**
       * Returns null here, so kinds 2, 4, 5 and 6 in toArray take the element-copy path unless a
       * subclass overrides this.
       */
      public Object[] backingArray2() {
        return(null);
      }

      @Override
      public final boolean add(Object object) {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      @Override
      public final boolean addAll(java.util.Collection objects) {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      /**
       * Writes the elements from index 0 in iterator order and returns how many were written. The
       * caller must pass an array at least as long as the iteration, or the store past the end
       * throws ArrayIndexOutOfBoundsException.
       */
      public int copyTo(Object[] objects) {
        int i = 0;
        for (ImmutableIterator it = newIterator(); it.hasNext(); ++i) {
          objects[i] = it.next();
        }
        return i;
      }

      /**
       * Throws for every kind, because the listed cases and the fall-through all throw. toArray
       * reaches it only for kinds 2, 4, 5, 6 and the default when their backing array is non-null.
       * A subclass that returns such an array also has to override this, or toArray throws.
       */
      public int endOffset3() {
        switch (kind) {
          case 2:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      @Override
      public final boolean remove(Object object) {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      /**
       * Delegates to spliteratorJ. Since the stream defaults build on spliterator(), stream and
       * parallelStream follow the same path.
       */
      @Override
      public final java.util.Spliterator spliterator() {
        return this.spliteratorJ();
      }

      /**
       * Kind 1's backing array. When it is non-null and the caller's array is too short, toArray
       * returns its slice from startOffset1 to endOffset1 instead of calling copyElementsB.
       */
      public abstract Object[] backingArray1();

      @Override
      public final boolean retainAll(java.util.Collection objects) {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      /**
       * Used only by the default branch of toArray. Returning null here sends that branch to
       * copyTo.
       */
      public Object[] backingArrayDefault() {
        return null;
      }

      /**
       * Used only by kind 3 in toArray. Returning null here sends it to copyElementsC.
       */
      public Object[] backingArray3() {
        return(null);
      }

      /**
       * Throws for every kind. It is the start offset for the slicing path of kinds 2, 3, 5, 6 and
       * the default, so it needs an override whenever their backing array is non-null.
       */
      public int startOffset2() {
        switch (kind) {
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      public int startOffset1() {
          return 0;
      }

      @Override
      public final boolean removeAll(java.util.Collection objects) {
        switch (kind) {
          case 0:
            throw(new UnsupportedOperationException());
          case 1:
            throw(new UnsupportedOperationException());
          case 2:
            throw(new UnsupportedOperationException());
          case 3:
            throw(new UnsupportedOperationException());
          case 4:
            throw(new UnsupportedOperationException());
          case 5:
            throw(new UnsupportedOperationException());
          case 6:
            throw(new UnsupportedOperationException());
        }
        throw(new UnsupportedOperationException());
      }

      /**
       * Kind 0's backing array. When it is non-null, toArray slices it from startOffset0 to
       * endOffset0.
       */
      public abstract Object[] backingArray0();

      /**
       * Fill method for kind 3 when no backing array is used. It writes the elements starting at
       * index 0 of the array passed in.
       */
      public abstract int copyElementsC(Object[] oa);

      public int endOffset0() {
        return 0;
      }

      /**
       * Fill method for kind 0, called with an array of at least size() slots.
       */
      public abstract int copyElementsA(Object[] oa);

      @Override
      public final void forEach(Consumer<? super E> consumer) {
        super.forEach(consumer);
      }

      /**
       * Always throws. Kind 3 uses it as the end offset when backingArray3 is non-null.
       */
      public int trailingOffset() {
        throw(new UnsupportedOperationException());
      }

      /**
       * Fill method for kind 1, called with an array of at least size() slots.
       */
      public abstract int copyElementsB(Object[] oa);

      public int startOffset0() {
          return 0;
      }

    /**
     * End offset for kind 4's slice. Its start comes from endOffset3, not from a startOffset
     * method.
     */
    public abstract int endOffset2();

     /**
      * Goes through parallelStreamJ, which calls the inherited default.
      */
     @Override
     public final java.util.stream.Stream parallelStream() {
        return this.parallelStreamJ();
     }

    /**
     * End offset for kind 1's slice of backingArray1, paired with startOffset1, which is 0 here.
     */
    public abstract int endOffset1();

    /**
     * The removeIf, forEach and toArray(IntFunction) overrides only call the inherited versions.
     * Being final, they cannot be replaced by subclasses.
     */
    @Override
    public final boolean removeIf(Predicate<? super E> predicate) {
        return super.removeIf(predicate);
    }

    @Override
    public final <T> T[] toArray(IntFunction<T[]> generator) {
        return super.toArray(generator);
    }

    @Override
    public final java.util.stream.Stream stream() {
        return this.streamJ();
    }

    // Copies straight out of the backing array when the variant has one, otherwise element by element.
    @Override
    public final Object[] toArray(Object[] array) {
      // Every branch follows the same steps and differs only in which backing array, offsets and
      // fill method it uses.
      switch (kind) {
        case 0: {
          // The return value is ignored. The call only makes a null argument throw
          // NullPointerException before size() or length are read.
          array.getClass();
          int size = size();
          int length = array.length;
          // Too short: a non-null backing array is returned as a slice with the same runtime array
          // type as the argument, so the caller's array is never written.
          if (length < size) {
            Object[] backingArray = backingArray0();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset0(), endOffset0(), array.getClass());
            }
            // With no backing array, the array is shrunk to zero and then grown to size, giving a
            // new array of the caller's component type. For example, a String[2] with size 5
            // becomes an all-null String[5] for the fill method.
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            // When the caller's array is longer, the slot just past the last element is set to
            // null. For example, with a length-8 array and size 3, index 3 becomes null and
            // indexes 4–7 are left as they were.
            array[size] = null;
          }
          copyElementsA(array);
          return array;
        }
        case 1: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArray1();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset1(), endOffset1(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyElementsB(array);
          return array;
        }
        // Kinds 2, 5 and 6 share this body: slice backingArray2 from startOffset2 to endOffset3,
        // or else fill with copyTo.
        case 2: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArray2();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset2(), endOffset3(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyTo(array);
          return array;
        }
        // Kind 3 slices backingArray3 from startOffset2 to trailingOffset, or else fills with
        // copyElementsC.
        case 3: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArray3();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset2(), trailingOffset(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyElementsC(array);
          return array;
        }
        // Kind 4 slices backingArray2 from endOffset3 to endOffset2, or else fills with copyTo.
        case 4: {
          array.getClass();
          int size = size();
          if (array.length < size) {
            Object[] backingArray = backingArray2();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, endOffset3(), endOffset2(), array.getClass());
            }
            if (array.length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (array.length > size) {
            array[size] = null;
          }
          copyTo(array);
          return array;
        }
        case 5: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArray2();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset2(), endOffset3(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyTo(array);
          return array;
        }
        case 6: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArray2();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset2(), endOffset3(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyTo(array);
          return array;
        }
        // Kinds outside 0–6 land here. backingArrayDefault returns null unless overridden, so they
        // normally fill through copyTo.
        default: {
          array.getClass();
          int size = size();
          int length = array.length;
          if (length < size) {
            Object[] backingArray = backingArrayDefault();
            if (backingArray != null) {
              return Arrays.copyOfRange(backingArray, startOffset2(), endOffset3(), array.getClass());
            }
            if (length != 0) {
              array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
          } else if (length > size) {
            array[size] = null;
          }
          copyTo(array);
          return array;
        }
      }
    }

    @Override
    public final Object[] toArray() {
      // For an empty collection the length-0 seed already equals size, so the shared static array
      // itself comes back. For size 3 a new Object[3] is allocated and filled.
      switch (kind) {
        case 0:
          return toArray(EMPTY_ARRAY_0);
        case 1:
          return toArray(EMPTY_ARRAY_1);
        case 2:
          return toArray(EMPTY_ARRAY_2);
        case 3:
          return toArray(EMPTY_ARRAY_3);
        case 4:
          return toArray(EMPTY_ARRAY_4);
        case 5:
          return toArray(EMPTY_ARRAY_5);
        case 6:
          return toArray(EMPTY_ARRAY_6);
      }
      return toArray(EMPTY_ARRAY_7);
    }

     public final Stream parallelStreamJ() {
        return super.parallelStream();
     }

     public final Stream streamJ() {
         return super.stream();
     }

     /**
      * Every kind, including those outside 0–6, gets the same result.
      * Spliterators.spliterator(Collection, int) sizes itself from size(), walks iterator(), and
      * takes 1296 as its characteristics bits.
      */
     public final Spliterator spliteratorJ() {
        switch (kind) {
          case 0:
            return Spliterators.spliterator(this, 1296);
          case 1:
            return Spliterators.spliterator(this, 1296);
          case 2:
            return Spliterators.spliterator(this, 1296);
          case 3:
            return Spliterators.spliterator(this, 1296);
          case 4:
            return Spliterators.spliterator(this, 1296);
          case 5:
            return Spliterators.spliterator(this, 1296);
          case 6:
            return Spliterators.spliterator(this, 1296);
        }
        return Spliterators.spliterator(this, 1296);
     }
}
