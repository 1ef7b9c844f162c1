/*
 * Base for immutable collections: add, addAll, clear, remove, removeAll and retainAll throw
 * UnsupportedOperationException, while reads come from the subclass's size and iteratorInternal.
 * Array conversion runs through toArray(Object[]), which slices the subclass's backing array when
 * getInternalArray returns one and otherwise fills by iteration; asImmutableList builds on it. The
 * stream and spliterator methods are final wrappers over the inherited defaults.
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

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable, Collection {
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
     * An empty collection returns the shared EmptyAwareList.EMPTY. Otherwise the elements are copied
     * into a new array.
     */
    public ImmutableList3 asImmutableList() {
        if (isEmpty()) {
            // Read only to force class initialization.
            java.util.ListIterator emptyCursor = ImmutableList3.EMPTY_ITERATOR;
            return EmptyAwareList.EMPTY;
        }
        Object[] array = toArray(EMPTY_ARRAY);
        java.util.ListIterator emptyCursor = ImmutableList3.EMPTY_ITERATOR;
        return ImmutableList3.ofArray(array.length, array);
    }

    /**
     * Writes elements from index i and returns the index just past the last one written; i=2 with
     * three elements fills 2 to 4 and returns 5. Too short an array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int copyIntoArray(int i, Object[] objArr) {
        BaseIterator it = iteratorInternal();
        while (it.hasNext()) {
            objArr[i] = it.next();
            i++;
        }
        return i;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        // Casts to CountedImmutableSet, so any other subclass must override contains or it throws
        // ClassCastException.
        return ((CountedImmutableSet) this).counts.count(obj) > 0;
    }

    /**
     * null means no backing array, so toArray copies by iteration; a subclass returning an array
     * must also override the start and end methods, which otherwise throw.
     */
    public Object[] getInternalArray() {
        return null;
    }

    public int getInternalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void forEach(Consumer consumer) {
        super.forEach(consumer);
    }

    public int getInternalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isPartialView();

    public abstract BaseIterator iteratorInternal();

    @Override
    public final java.util.stream.Stream parallelStream() {
        return parallelStream_2();
    }

    public final Stream parallelStream_2() {
        return super.parallelStream();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * The inherited removeIf calls the iterator's remove only when an element matches, so with no
     * match it returns false.
     */
    @Override
    public final boolean removeIf(Predicate predicate) {
        return super.removeIf(predicate);
    }

    @Override
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final java.util.Spliterator spliterator() {
        return spliterator_2();
    }

    public final Spliterator spliterator_2() {
        // Spliterators.spliterator(Collection, int) takes its size from size() and adds SIZED and
        // SUBSIZED to the given flags.
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final java.util.stream.Stream stream() {
        return stream_2();
    }

    public final Stream stream_2() {
        return super.stream();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(IntFunction intFunction) {
        return super.toArray(intFunction);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Acts as a null check: a null array throws NullPointerException before anything else.
        objArr.getClass();
        int size = size();
        if (objArr.length < size) {
            // Too small an array is replaced by a new one of the same component type holding
            // exactly size elements.
            Object[] internalArray = getInternalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getInternalArrayStart(), getInternalArrayEnd(), objArr.getClass());
            }
            if (objArr.length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // A larger array gets null right after the last element; size 3 in a length-5 array
            // sets index 3 and leaves index 4 untouched.
            objArr[size] = null;
        }
        copyIntoArray(0, objArr);
        return objArr;
    }
}
