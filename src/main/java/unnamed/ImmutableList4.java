/*
 * A base for read-only random-access lists. Size, search, equality, hashing and iteration are all
 * built on the subclass's size() and get(i). The index-based add, addAll, remove and set throw
 * UnsupportedOperationException. subList returns the list itself or the shared empty list in the
 * trivial cases, and otherwise a SubListView window, while iteration hands out ListItr cursors.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList4 extends ImmutableCollection3 implements List, RandomAccess {
    /**
     * A single cursor over the empty list, shared by every empty list that asks for an iterator.
     */
    public static final ListItr EMPTY_ITERATOR = new ListItr(ArrayBackedList.EMPTY, 0);

    /**
     * After the bounds check, a range that covers the whole list returns this, and an empty range
     * returns ArrayBackedList.EMPTY. For example, subList(2, 5) on a list of size 10 gives a view
     * that starts at 2 with length 3.
     */
    @Override
    public ImmutableList4 subList(int i, int i2) {
        ArrayPreconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new SubListView(this, i, i3);
    }

    /**
     * The index may equal size(), which places the cursor after the last element. An empty list
     * passes the check only with index 0, so the shared EMPTY_ITERATOR fits.
     */
    @Override
    public final ListItr listIterator(int i) {
        int size = size();
        if (i < 0 || i > size) {
            TypedDispatcher.throwIndexOutOfBounds(ArrayPreconditions.badPositionIndex(i, size, "index"));
            return null;
        } else if (isEmpty()) {
            return EMPTY_ITERATOR;
        } else {
            return new ListItr(this, i);
        }
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Follows the List contract of equal size and pairwise equal elements. RandomAccess lists are
     * compared by index, and other lists are walked with two iterators until one of them runs out.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object obj2 = get(i);
                Object obj3 = list.get(i);
                // Identical references match, including two nulls. A null here facing a non-null
                // there is a mismatch.
                if (obj2 == obj3) {
                    continue;
                } else if (obj2 == null || !obj2.equals(obj3)) {
                    return false;
                }
            }
            return true;
        }
        ListItr listItr = listIterator(0);
        Iterator it = list.iterator();
        do {
            if (!listItr.hasNext()) {
                return !it.hasNext();
            } else if (!it.hasNext()) {
                return false;
            } else {
                Object obj4 = listItr.next();
                Object next = it.next();
                if (obj4 == next) {
                    continue;
                } else if (obj4 == null || !obj4.equals(next)) {
                    return false;
                }
            }
        } while (true);
    }

    /**
     * Copies elements into objArr from slot 0 and returns the count, so objArr must hold at least
     * size() slots.
     */
    @Override
    public int copyElementsB(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    /**
     * Uses the List hash formula h = 31*h + e.hashCode(), starting from 1, so [a] gives 31 +
     * a.hashCode(). Every element must be non-null because hashCode() is called on it directly.
     */
    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    /**
     * A null argument returns -1 without scanning, so contains(null) is false.
     */
    @Override
    public final int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    /**
     * Scans from the end, so the highest matching index is returned.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates to List's default implementation instead of throwing like set does.
     */
    @Override
    public final void replaceAll(UnaryOperator unaryOperator) {
        List.super.replaceAll(unaryOperator);
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates to List's default sort implementation.
     */
    @Override
    public final void sort(Comparator comparator) {
        List.super.sort(comparator);
    }

    public ImmutableList4(byte b) {
        super(b);
    }
}
