/*
 * Growable list backed by an Object array, where only the first size slots are in use. Every
 * mutator checks mutability first, then checks the index where needed. Each change bumps modCount
 * so iterators from the base class can detect concurrent edits. EMPTY_LIST is a shared,
 * non-mutable instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends MutableList2 implements RandomAccess {
    public static final ObjectArrayList2 EMPTY_LIST;
    public Object[] array;
    public int size;

    static {
        EMPTY_LIST = new ObjectArrayList2(0, new Object[0]);
        // Marks the shared empty list as not mutable so callers cannot grow the single instance
        // everyone shares.
        EMPTY_LIST.isMutable = false;
    }

    public ObjectArrayList2(int size, Object[] array) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int position, Object element) {
        ensureIsMutable();
        // Valid insert positions run from 0 to size inclusive, so position == size appends.
        if (position >= 0) {
            int newCapacity;
            Object[] elements;
            int currentSize = size;
            if (position <= currentSize) {
                // With spare capacity, the tail shifts right by one slot in place to open a gap at
                // position.
                if (currentSize < (elements = array).length)
                    System.arraycopy(elements, position, elements, position + 1, currentSize - position);
                else {
                    // When full, the helper computes a larger capacity. The head and tail are
                    // copied on either side of the gap into the new array.
                    newCapacity = ResourceUtils2.scaleAndOffset(currentSize, 3, 2, 1);
                    elements = new Object[newCapacity];
                    System.arraycopy(array, 0, elements, 0, position);
                    System.arraycopy(array, position, elements, position + 1, this.size - position);
                    array = elements;
                }
                array[position] = element;
                currentSize = size;
                size = (currentSize + 1);
                modCount += 1;
                return;
            }
        }
        // Reached for negative positions or positions past size, with a message such as "Index:5,
        // Size:3".
        Errors.indexOutOfBounds(outOfBoundsMessage(position));
    }

    public final void checkIndex(int position) {
        if (position >= 0) {
            // Readable indices run from 0 to size - 1, which is stricter than the insert range.
            if (position < size)
                return;
        }
        Errors.indexOutOfBounds(outOfBoundsMessage(position));
    }

    public final String outOfBoundsMessage(int index) {
        int size = this.size;
        StringBuilder stringBuilder = new StringBuilder(35);
        stringBuilder.append("Index:");
        stringBuilder.append(index);
        stringBuilder.append(", Size:");
        stringBuilder.append(size);
        return stringBuilder.toString();
    }

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        Object[] arr = array;
        int d = size;
        if (d == arr.length) {
            // Grows by half plus one: size 10 gives 30 / 2 + 1 = 16, and size 0 gives 1, so an
            // empty array can still grow.
            d = d * -3 / -2 + 1;
            arr = Arrays.copyOf(arr, d);
            array = arr;
        }
        d = size;
        arr[d] = element;
        ++size;
        modCount += 1;
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object[] elements = array;
        Object removed = elements[index];
        int count = size;
        // Removing the last element needs no shift, and size alone shrinks.
        if (index < count - 1)
            System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        size -= 1;
        modCount += 1;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object[] elements = array;
        Object previous = elements[index];
        elements[index] = element;
        modCount += 1;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ModifiableList copyWithCapacity(int capacity) {
        // The new capacity must hold all current elements. For example, size 3 with capacity 10
        // copies three elements into a ten-slot array padded with nulls.
        if (capacity >= size) {
            Object[] copy = Arrays.copyOf(array, capacity);
            return new ObjectArrayList2(this.size, copy);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }
}
