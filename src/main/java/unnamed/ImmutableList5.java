/*
 * Base for read-only, random-access lists in which subclasses supply size() and get(i). Equality,
 * hashing, search, copying, iteration and sublists are all built on those two calls. Every mutator
 * that changes the list by index throws UnsupportedOperationException. Empty results reuse
 * RegularImmutableList.EMPTY and a shared iterator, so they allocate nothing.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList5 extends ImmutableCollection3 implements List, RandomAccess {
    /**
     * This single iterator at position 0 over the empty list is returned by listIterator for every
     * empty list.
     */
    public static final IndexedListIterator2 EMPTY_ITERATOR = new IndexedListIterator2(RegularImmutableList.EMPTY, 0);

    /**
     * A length of 0 returns the shared EMPTY list whatever objArr holds. Otherwise a new
     * RegularImmutableList is made from that length and array.
     */
    public static RegularImmutableList fromArray(int length, Object[] objArr) {
        return length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(length, objArr);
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
        // Because indexOf rejects null, contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true for the same reference. Otherwise obj must be a List of equal size. A
        // RandomAccess list is compared index by index, and any other list by walking both
        // iterators together.
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            Object obj2 = get(i);
                            Object obj3 = list.get(i);
                            // Two elements match when they are the same reference or this list's
                            // element equals the other. A null here against a non-null there is a
                            // mismatch.
                            if (!(obj2 == obj3) && (obj2 == null || !obj2.equals(obj3))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    IndexedListIterator2 it = listIterator(0);
                    Iterator it2 = list.iterator();
                    while (it.hasNext()) {
                        if (!it2.hasNext()) {
                            return false;
                        }
                        Object next = it.next();
                        Object next2 = it2.next();
                        if (!(next == next2) && (next == null || !next.equals(next2))) {
                            return false;
                        }
                    }
                    // Once this list's iterator ends, the other must end too, or the lists differ
                    // in length.
                    return !it2.hasNext();
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the List hash formula, starting at 1 and computing 31*h plus each element's hash,
        // so [a, b] gives 31*(31+hash(a))+hash(b). It calls hashCode on each element directly,
        // which requires non-null elements.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument returns -1 at once, without scanning.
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

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the last index down, so the first match found is the highest index. The loop
        // variable named size holds the index.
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
    public int copyTo(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void replaceAll(UnaryOperator unaryOperator) {
        // Delegates to List's default implementation instead of throwing here.
        List.super.replaceAll(unaryOperator);
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void sort(Comparator comparator) {
        List.super.sort(comparator);
    }

    public ImmutableList5(byte b) {
        super(b);
    }

    @Override
    public final IndexedListIterator2 listIterator(int i) {
        // The index is checked against size() before any iterator is made.
        RecaptchaFeatures.checkIndex(i, size());
        return isEmpty() ? EMPTY_ITERATOR : new IndexedListIterator2(this, i);
    }

    @Override
    public ImmutableList5 subList(int i, int i2) {
        // A full range returns this list and an empty range returns EMPTY. Otherwise the result is
        // a view of length i2-i, so subList(1, 3) on five elements gives an ImmutableSubList
        // starting at 1 with length 2.
        RecaptchaFeatures.checkFromToIndex(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }
}
