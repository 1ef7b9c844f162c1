/*
 * Read-only collection base in which every add, remove, retain and clear method throws
 * UnsupportedOperationException. toArray sizes the output array itself and then fills it through
 * the subclass's copyInto. A subclass that exposes a backing array through internalArray,
 * getStartIndex and getEndIndex gets a direct range copy instead. The stream, parallel stream and
 * spliterator methods are final and route through the Backport helpers to the AbstractCollection
 * defaults or to Spliterators.
 */
package unnamed;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;

public abstract class ImmutableCollection2<E> extends AbstractCollection<E> implements Serializable, Collection<E> {

    /**
     * Shared zero-length array that toArray() passes on, so the resizing path makes an Object[] of
     * exactly size() elements.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * toArray calls this to write the elements into the array it returns.
     */
    public abstract int copyInto(Object[] array);

    public abstract boolean isPartialView();

    @Override
    public final boolean add(E o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(java.util.Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeIf(Predicate<? super E> filter) {
        return super.removeIf(filter);
    }

    @Override
    public final boolean removeAll(java.util.Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(java.util.Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    public abstract ImmutableIterator<E> iteratorImpl();

    @Override
    public final java.util.stream.Stream stream() {
        return streamBackport();
    }

    @Override
    public final java.util.stream.Stream parallelStream() {
        return parallelStreamBackport();
    }

    @Override
    public final java.util.Spliterator spliterator() {
        return spliteratorBackport();
    }

    public final Spliterator spliteratorBackport() {
        // The collection-based factory takes its size from size() and walks the elements with
        // iterator().
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final void forEach(Consumer<? super E> action) {
        super.forEach(action);
    }

    public final Stream parallelStreamBackport() {
        return super.parallelStream();
    }

    public final Stream streamBackport() {
        return super.stream();
    }

    /**
     * Null by default, which sends toArray to copyInto; getStartIndex and getEndIndex throw unless
     * a subclass overrides them along with this method.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(EMPTY_ARRAY);
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(IntFunction function) {
        return super.toArray(function);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Objects.requireNonNull(array);
        int size = this.size();
        int length = array.length;
        if (length < size) {
            Object[] internalArray = this.internalArray();
            if (internalArray != null) {
                // The range copy takes the caller's array class, so a String[] argument still
                // yields a String[].
                return Arrays.copyOfRange(internalArray, this.getStartIndex(), this.getEndIndex(), array.getClass());
            }
            // Shrinking to length 0 first means the next copyOf only pads with nulls and carries
            // none of the caller's old elements. Example: size 3 and a String[1] give a String[0],
            // then a String[3] for copyInto to fill.
            if (length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            // When the array is longer, the slot just past the last element is set to null and
            // later slots are left untouched; with size 2 and length 5, index 2 becomes null.
            array[size] = null;
        }
        this.copyInto(array);
        return array;
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }
}
