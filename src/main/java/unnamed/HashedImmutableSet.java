/*
 * Holds an immutable set in two arrays. elements keeps the iteration order and is what gets copied
 * out. hashTable is an open-addressed table indexed with hashMask, where a null slot ends a
 * search. The set hash is stored at construction, and iteration goes through the asList view of
 * elements.
 */
package unnamed;

import java.util.Iterator;

public final class HashedImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY = new Object[0];

    /**
     * The empty instance has a zero-length hash table, so contains answers false for it without
     * probing.
     */
    public static final HashedImmutableSet EMPTY_SET = new HashedImmutableSet(
            0, 0, 0, EMPTY, EMPTY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] hashTable;
    public final transient int hashMask;
    public final transient int size;

    public HashedImmutableSet(int hash, int hashMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hash = hash;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.size = size;
    }

    @Override
    public final int copyInto(int offset, Object[] into) {
        // Exactly size elements are copied, and the returned value is the next free offset in the
        // destination.
        System.arraycopy(elements, 0, into, offset, size);
        return offset + size;
    }

    @Override
    public final int length() {
        return size;
    }

    @Override
    public final boolean contains(Object target) {
        if (target != null && hashTable.length != 0) {
            // This uses linear probing: start at hashOf(target), then step one slot at a time,
            // wrapping with hashMask. For example, with hashMask 7 and hash 13, the probe visits
            // slots 5, 6, 7, 0 and so on. An absent target ends only at a null slot, so the table
            // needs at least one empty slot.
            for (int index = XChaCha20Poly1305Registry.hashOf(target); ; index++) {
                Object element = hashTable[index & hashMask];
                if (element == null) {
                    return false;
                } else if (element.equals(target)) {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final ImmutableListIterator elementIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int hashCode() {
        // The stored hash is returned without walking the elements.
        return hash;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableLists asImmutableList() {
        return ImmutableLists.create(size, elements);
    }

    @Override
    public final int size() {
        return size;
    }
}
