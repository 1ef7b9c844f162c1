/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException. The array,
 * stream and spliterator views are built on copyIntoArray, which subclasses supply. A subclass
 * that keeps a plain backing array can expose it through internalArray and its start and end
 * bounds, so toArray can copy that range directly.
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

public abstract class ImmutableCollection extends AbstractCollection implements Serializable, Collection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Subclasses write their elements into the array starting at offset. toArray always calls this
     * with offset 0, and only after the array has room for size() elements.
     */
    public abstract int copyIntoArray(int offset, Object[] array);

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract ImmutableList3 f();

    @Override
    public final void forEach(Consumer consumer) {
        super.forEach(consumer);
    }

    public abstract BaseIterator g();

    public boolean h() {
        return true;
    }

    /**
     * Null means there is no directly copyable backing array, so toArray falls back to
     * copyIntoArray.
     */
    public Object[] internalArray() {
        return null;
    }

    public final Stream parallelStream_2() {
        return super.parallelStream();
    }

    @Override
    public final java.util.stream.Stream parallelStream() {
        return parallelStream_2();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        return super.removeIf(predicate);
    }

    @Override
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final Spliterator spliterator_2() {
        // 1296 is IMMUTABLE | NONNULL | ORDERED (1024 + 256 + 16). Spliterators.spliterator also
        // adds SIZED and SUBSIZED for a collection.
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final java.util.Spliterator spliterator() {
        return spliterator_2();
    }

    public final Stream stream_2() {
        return super.stream();
    }

    @Override
    public final java.util.stream.Stream stream() {
        return stream_2();
    }

    @Override
    public final Object[] toArray() {
        // Passing the shared empty array forces the allocation branch, so the caller gets a fresh
        // array of exactly size() elements.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(IntFunction intFunction) {
        return super.toArray(intFunction);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // getClass() here serves as a null check: a null array throws NullPointerException before
        // anything else runs.
        array.getClass();
        int size = size();
        int length = array.length;
        if (length < size) {
            // A subclass whose internalArray() returns non-null must override internalArrayStart() and internalArrayEnd(), since the defaults
            // throw.
            Object[] backingArray = internalArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, internalArrayStart(), internalArrayEnd(), array.getClass());
            }
            // Shrinking to length 0 first and then growing gives an all-null array that keeps the
            // caller's component type. For example, a String[2] with 5 elements becomes String[0]
            // and then String[5], and copyIntoArray fills it.
            if (length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            // When the array is larger than needed, the slot after the last element is set to
            // null. For example, length 4 with size 2 sets array[2] to null, while later slots
            // keep their old contents.
            array[size] = null;
        }
        copyIntoArray(0, array);
        return array;
    }
}
