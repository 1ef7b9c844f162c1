package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list base of the bundled collection library: EmptyAwareList (array-backed), SubList2
 * (a window sharing its parent's array), ProxyList and ImmutableEntryList2 (views). Every mutator
 * throws UnsupportedOperationException (AbstractList's defaults).
 */
public abstract class ImmutableList3 extends AbstractList implements RandomAccess {
    /**
     * Callers read this before touching a subclass so that this class is initialised first.
     */
    public static final ListIterator EMPTY_ITERATOR = Collections.emptyListIterator();

    public ImmutableList3() {
    }

    /**
     * The byte is the variant tag that the array-backed subclasses pass; this base has one variant.
     */
    public ImmutableList3(byte kind) {
    }

    /**
     * A list over the first length slots of the array, which is kept, not copied.
     */
    public static ImmutableList3 ofArray(int length, Object[] elements) {
        return length == 0 ? EmptyAwareList.EMPTY : new EmptyAwareList(length, elements);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder(4);
    }

    public static ImmutableListBuilder builderWithExpectedSize(int expectedSize) {
        return new ImmutableListBuilder(expectedSize);
    }

    /**
     * An immutable list that is not a view is returned as it is; anything else is copied. Null
     * elements throw NullPointerException.
     */
    public static ImmutableList3 copyOf(Collection collection) {
        if (collection instanceof ImmutableList3 && !((ImmutableList3) collection).isPartial()) {
            return (ImmutableList3) collection;
        }
        Object[] elements = collection.toArray();
        for (Object element : elements) {
            element.getClass();
        }
        return ofArray(elements.length, elements);
    }

    /**
     * True for views over other storage, which copyOf copies rather than shares.
     */
    public boolean isPartial() {
        return false;
    }

    /**
     * The array that holds the elements from arrayStart() to arrayEnd(), or null when there is none.
     */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the elements from index 0 and returns how many were written.
     */
    public int copyInto(Object[] destination) {
        int size = size();
        for (int i = 0; i < size; i++) {
            destination[i] = get(i);
        }
        return size;
    }

    @Override
    public ImmutableList3 subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EmptyAwareList.EMPTY;
        }
        return new SubList2(this, fromIndex, length);
    }

    /** The list in reverse order, as a view; a list of at most one element is its own reverse. */
    public ImmutableList3 reverse() {
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }

    @Override
    public final Object[] toArray() {
        return toArray(new Object[0]);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int size = size();
        if (array.length < size) {
            Object[] backing = backingArray();
            if (backing != null) {
                return Arrays.copyOfRange(backing, arrayStart(), arrayEnd(), array.getClass());
            }
            array = Arrays.copyOf(array, size);
        } else if (array.length > size) {
            array[size] = null;
        }
        copyInto(array);
        return array;
    }
}
