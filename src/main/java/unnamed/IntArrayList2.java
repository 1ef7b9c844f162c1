/*
 * Holds a growable list of primitive ints in a backing array whose first size slots are the
 * elements, boxing values only at the List-interface boundary. Every mutator calls ensureIsMutable
 * before touching the array, then shifts, grows or overwrites it in place. New capacity on growth
 * comes from ResourceUtils2.scaleAndOffset with 3, 2 and 1, while addAll from another
 * IntArrayList2 grows to the exact combined size. EMPTY is a shared zero-length instance that is
 * marked immutable.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList2 extends MutableList2 implements MutableList, RandomAccess {

    /**
     * Shared empty list; the static block clears its isMutable flag after it is built.
     */
    public static final IntArrayList2 EMPTY;
    /**
     * Only indices below size hold elements, and slots from size to data.length are spare
     * capacity.
     */
    public int[] data;
    public int size;

    public IntArrayList2(int[] data, int size) {
        super();
        this.data = data;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        int e = (int) element;
        ensureIsMutable();
        // An index equal to size appends, and any index outside 0..size is reported through
        // Errors.indexOutOfBounds with the index and size.
        if (index >= 0 && index <= size) {
            int[] data = this.data;
            // With spare room the tail shifts right by one in place; otherwise a larger array is
            // filled with the head and tail copied around the gap at index.
            if (size < data.length) {
                System.arraycopy(data, index, data, index + 1, size - index);
            } else {
                int[] newData = new int[ResourceUtils2.scaleAndOffset(size, 3, 2, 1)];
                System.arraycopy(this.data, 0, newData, 0, index);
                System.arraycopy(this.data, index, newData, index + 1, size - index);
                this.data = newData;
            }
            // Reloads the field because the local still points at the old array after growth.
            data = this.data;
            data[index] = e;
            size = size + 1;
            modCount = modCount + 1;
            return;
        }
        Errors.indexOutOfBounds(makeOutOfBoundsMessage(index));
    }

    @Override
    public final boolean add(Object element) {
        addInt(((Integer) element).intValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = ArrayUtils2.UTF_8;
        // Calling getClass on a null collection throws NullPointerException before the list
        // changes.
        collection.getClass();
        // Other collection types fall back to the parent's addAll, and only another IntArrayList2
        // gets the bulk array copy.
        if (!(collection instanceof IntArrayList2)) {
            return super.addAll(collection);
        }
        IntArrayList2 other = (IntArrayList2) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int oldSize = size;
        // Guards oldSize + otherSize against int overflow; e.g. size 10 plus 5 gives newSize 15,
        // and the array is copied to exactly 15 slots if it is shorter.
        if (2147483647 - oldSize >= otherSize) {
            int newSize = oldSize + otherSize;
            int[] array = data;
            if (newSize > array.length) {
                array = Arrays.copyOf(array, newSize);
                data = array;
            }
            System.arraycopy(other.data, 0, array, size, other.size);
            size = newSize;
            modCount = modCount + 1;
            return true;
        }
        throw new OutOfMemoryError();
    }

    public final void addInt(int value) {
        ensureIsMutable();
        int currentSize = size;
        int[] array = data;
        // A full array grows before the write, so slot size is always inside the array.
        if (currentSize == array.length) {
            int newCapacity = ResourceUtils2.scaleAndOffset(currentSize, 3, 2, 1);
            int[] grown = new int[newCapacity];
            System.arraycopy(array, 0, grown, 0, currentSize);
            data = grown;
            array = grown;
        }
        int slot = size;
        size = (slot + 1);
        array[slot] = value;
    }

    @Override
    public final boolean contains(Object element) {
        int i = indexOf(element);
        if (i != -1) {
            return true;
        }
        return false;
    }

    public final void checkIndex(int index) {
        if ((index >= 0) && (index < size)) {
            return;
        }
        Errors.indexOutOfBounds(makeOutOfBoundsMessage(index));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Objects that are not IntArrayList2 go to the parent's equals; two IntArrayList2s compare
        // size and then each int below size, ignoring spare capacity.
        if (!(other instanceof IntArrayList2)) {
            return super.equals(other);
        }
        IntArrayList2 otherList = (IntArrayList2) other;
        int count = size;
        if (count != otherList.size) {
            return false;
        }
        int[] otherData = otherList.data;
        for (int j = 0; j < count; ++j) {
            int value = data[j];
            int otherValue = otherData[j];
            if (value != otherValue) {
                return false;
            }
        }
        return true;
    }

    public final String makeOutOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return data[index];
    }

    @Override
    public final int hashCode() {
        // Matches the List hash over boxed values, since an Integer hashes to its own value; e.g.
        // [1, 2] gives (1 * 31 + 1) * 31 + 2 = 994.
        int hash = 1;
        for (int j = 0; j < size; ++j) {
            hash = hash * 31 + data[j];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        // Non-Integer arguments, null included, are never found, so contains returns false for
        // them.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) element).intValue();
        int[] array = data;
        int count = size;
        for (int j = 0; j < count; ++j) {
            if (array[j] == value) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        int[] array = data;
        int removed = array[index];
        int oldSize = size;
        // Removing the last element needs no shift; the stale int past the new size is left in
        // place.
        if (index < oldSize - 1) {
            System.arraycopy(array, index + 1, array, index, oldSize - index - 1);
        }
        size = oldSize - 1;
        modCount = modCount + 1;
        return Integer.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Moves the elements from toIndex onward down to fromIndex; e.g. size 5 with range 1..3
        // copies two ints and leaves size 3.
        if (toIndex >= fromIndex) {
            int[] array = data;
            System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
            size -= toIndex - fromIndex;
            modCount = modCount + 1;
            return;
        }
        Errors.indexOutOfBounds("toIndex < fromIndex");
    }

    @Override
    public final Object set(int index, Object element) {
        int value = ((Integer) element).intValue();
        ensureIsMutable();
        checkIndex(index);
        int[] array = data;
        int previous = array[index];
        array[index] = value;
        return Integer.valueOf(previous);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ModifiableList copyWithCapacity(int capacity) {
        // The copy keeps size but gets exactly capacity slots; a capacity below size goes to
        // MultiTaskHandler2.unsupported instead.
        if (capacity >= size) {
            return new IntArrayList2(Arrays.copyOf(data, capacity), size);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }

    static {
        EMPTY = new IntArrayList2(new int[0], 0);
        EMPTY.isMutable = false;
    }
}
