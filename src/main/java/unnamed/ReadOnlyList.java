/*
 * Abstract read-only List whose size comes only from count(). Every mutator throws
 * UnsupportedOperationException. Queries walk iterator() or a list iterator and compare elements
 * with SentinelUtils.equalsNullable, while equals and hashCode follow the List contract.
 * Subclasses supply count() and get(int), which List leaves abstract here.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList implements List, Collection {
    public ReadOnlyList() {
    }

    public ReadOnlyList(int i) {
    }

    /**
     * Sole size source; size and isEmpty both return it.
     */
    public abstract int count();

    @Override
    public final void add(int i, Object obj) {
        // Each mutating method below throws the same exception, whatever its arguments.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Linear scan from the front. The null juggling reduces to comparing each element with obj, so
     * a null argument matches a null element, and an empty list returns false at once.
     */
    @Override
    public boolean contains(final Object obj) {
        if (this.isEmpty()) {
            return false;
        }
        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final Object obj2 = null;
            Object obj3;
            if (next == null) {
                obj3 = null;
            }
            else {
                obj3 = next;
            }
            Object obj4 = obj2;
            if (obj != null) {
                obj4 = obj;
            }
            if (SentinelUtils.equalsNullable((Object) obj3, (Object)obj4)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        // Calling getClass forces a NullPointerException on a null collection before any
        // iteration.
        collection.getClass();
        final Collection collection2 = (Collection)collection;
        // An empty collection is contained trivially; otherwise each element costs one linear
        // contains scan.
        if (collection2.isEmpty()) {
            return true;
        }
        final Iterator iterator = collection2.iterator();
        while (iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any List of the same size with pairwise equal elements in order; for example, [1,
     * 2] equals an ArrayList [1, 2] but not [2, 1].
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        final Collection collection = (Collection)o;
        if (this.size() != collection.size()) {
            return false;
        }
        final Iterator iterator = collection.iterator();
        final Iterator iterator2 = this.iterator();
        while (iterator2.hasNext()) {
            final Object next = iterator2.next();
            final Object next2 = iterator.next();
            final Object obj = null;
            Object o2;
            if (next == null) {
                o2 = null;
            }
            else {
                o2 = next;
            }
            Object o3 = obj;
            if (next2 != null) {
                o3 = next2;
            }
            if (!SentinelUtils.equalsNullable(o2, o3)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // List-contract hash: start at 1, then h = 31h + element hash, with 0 for null. For
        // example, [1, 2] gives 32, then 994.
        final Iterator iterator = this.iterator();
        int hashCode = 1;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            hashCode = hashCode * 31 + ((next != null) ? next.hashCode() : 0);
        }
        return hashCode;
    }

    @Override
    public int indexOf(final Object obj) {
        final Iterator iterator = this.iterator();
        for (int n = 0; iterator.hasNext(); ++n) {
            final Object next = iterator.next();
            final Object obj2 = null;
            Object o;
            if (next == null) {
                o = null;
            }
            else {
                o = next;
            }
            Object o2 = obj2;
            if (obj != null) {
                o2 = obj;
            }
            if (SentinelUtils.equalsNullable(o, o2)) {
                return n;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.count() == 0;
    }

    @Override
    public Iterator iterator() {
        return new MultiTypeIterator(this);
    }

    @Override
    public int lastIndexOf(final Object obj) {
        final ListIterator listIterator = this.listIterator(this.size());
        while (listIterator.hasPrevious()) {
            final Object previous = listIterator.previous();
            final Object obj2 = null;
            Object o;
            if (previous == null) {
                o = null;
            }
            else {
                o = previous;
            }
            Object o2 = obj2;
            if (obj != null) {
                o2 = obj;
            }
            if (SentinelUtils.equalsNullable(o, o2)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(final int n) {
        return new ReadOnlyListIterator(this, n);
    }

    @Override
    public final Object remove(final int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(final Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(final int i, final Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.count();
    }

    @Override
    public List subList(final int n, final int n2) {
        return new ReadOnlySubList(this, n, n2);
    }

    @Override
    public Object[] toArray() {
        return LenientFormatter.toArray(this);
    }

    @Override
    public Object[] toArray(final Object[] array) {
        // Null array rejected with a NullPointerException via getClass before copying.
        array.getClass();
        return LenientFormatter.toArrayInto(this, array);
    }

    @Override
    public final String toString() {
        // Elements joined with ", " inside square brackets.
        return Iterables.join(this, ", ", "[", "]", new ElementStringifier(this, (byte) 0), 24);
    }
}
