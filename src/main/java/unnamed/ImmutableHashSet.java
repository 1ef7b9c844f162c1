/*
 * An immutable set kept in two arrays: elements holds the members in order for iteration and
 * copying, and hashTable is an open-addressed table for lookups. The hash code is computed once
 * and passed in. EMPTY uses one zero-length array for both arrays.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableHashSet extends ImmutableCollection4
{
    public static final Object[] EMPTY_ELEMENTS;
    public static final ImmutableHashSet EMPTY;
    public final transient Object[] elements;
    /**
     * Precomputed hash code, which hashCode returns without walking the elements.
     */
    public final transient int hash;
    public final transient Object[] hashTable;
    /**
     * Mask applied to the probe index on every step, so probing wraps from the end of the table
     * back to slot 0.
     */
    public final transient int hashMask;
    public final transient int size;
    
    /**
     * The parameter n is the precomputed hash code, and only the first size entries of elements
     * are treated as members.
     */
    public ImmutableHashSet(final int n, final int hashMask, final int size, final Object[] elements, final Object[] hashTable) {
        super((byte)7);
        this.elements = elements;
        this.hash = n;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.size = size;
    }
    
    @Override
    public final Object[] getElements() {
        return this.elements;
    }
    
    // Linear probing over the open-addressed hash table
    @Override
    public final boolean contains(final Object o) {
        boolean found = false;
        search: {
            // Null is never a member, and a zero-length table such as EMPTY returns false without
            // hashing.
            if (o != null) {
                final Object[] hashTable = this.hashTable;
                final int length = hashTable.length;
                if (length != 0) {
                    // The mixed hash picks the starting slot. The loop stops on a null slot
                    // (absent) or an equal element (present), so it ends only if the table keeps
                    // at least one empty slot.
                    int i = HashMixer.mix(o.hashCode());
                    while (true) {
                        i &= this.hashMask;
                        final Object o2 = hashTable[i];
                        if (o2 == null) {
                            break search;
                        }
                        if (o2.equals(o)) {
                            break;
                        }
                        ++i;
                    }
                    found = true;
                }
            }
        }
        return found;
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
    
    @Override
    public final Iterator iterator() {
        ImmutableList5 list;
        // The list view is built lazily on the first iterator call and cached in the inherited
        // list field.
        if ((list = this.list) == null) {
            list = ImmutableList5.fromArray(this.size, this.elements);
            this.list = list;
        }
        return list.listIterator(0);
    }
    
    @Override
    public final int copyIntoArray(final Object[] a) {
        final Object[] elements = this.elements;
        final int size = this.size;
        // The caller's array must have room for size elements starting at index 0; the copy count
        // is returned.
        System.arraycopy(elements, 0, a, 0, size);
        return size;
    }
    
    @Override
    public final int getLength() {
        return this.size;
    }
    
    @Override
    public final int size() {
        return this.size;
    }
    
    @Override
    public final int getOffset() {
        return 0;
    }
    
    static {
        EMPTY_ELEMENTS = new Object[0];
        EMPTY = new ImmutableHashSet(0, 0, 0, EMPTY_ELEMENTS, EMPTY_ELEMENTS);
    }
}
