/*
 * Keeps objects in the first size slots of a backing array, growing the array when an insert finds
 * it full. Reads pass through checkIndex, and every mutator first calls ensureIsMutable from the
 * parent, so a list built with mutable false, such as the shared EMPTY instance, rejects changes.
 * Each add, remove and set also bumps modCount. copyWithCapacity makes a mutable copy backed by a
 * larger array.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableList extends MutableList2 implements RandomAccess {
    
    /**
     * Shared and immutable, so every mutator on it fails in ensureIsMutable.
     */
    public static final GrowableList EMPTY = new GrowableList(new Object[0], 0, false);
    
    /**
     * Only slots below size hold elements; the rest is spare capacity for later adds.
     */
    public Object[] array;
    public int size;
    
    public GrowableList(Object[] array, int size, boolean mutable) {
        this.isMutable = mutable;
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object element) {
        ensureIsMutable();
        // Insertion accepts i == size, which appends at the end; only negative or larger indices
        // are rejected.
        if (i < 0 || i > this.size) {
            StringBuilder message = StringFormat.buildWithInt(i, "Index:", ", Size:");
            ErrorReporter3.throwOutOfBounds(this.size, message);
            return;
        }
        int count = this.size;
        Object[] array = this.array;
        if (count < array.length) {
            // With spare room the tail shifts right by one in place, e.g. size 3 and i 1 move
            // slots 1..2 to 2..3.
            System.arraycopy(array, i, array, i + 1, count - i);
        } else {
            // When the array is full, the head before i and the tail from i are copied into a new
            // array with a gap left at i, so the elements are copied only once.
            Object[] newArray = new Object[MathHelper.scaleAndAdd(count, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, i);
            System.arraycopy(this.array, i, newArray, i + 1, this.size - i);
            this.array = newArray;
        }
        this.array[i] = element;
        this.size = this.size + 1;
        this.modCount = this.modCount + 1;
    }
    
    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        int count = this.size;
        Object[] array = this.array;
        if (count == array.length) {
            // Grows to count*3/2+1, e.g. a full array of 10 becomes 16, and the +1 lets a
            // zero-length array grow to 1.
            Object[] newArray = Arrays.copyOf(array, count * 3 / 2 + 1);
            this.array = newArray;
            array = newArray;
        }
        array[count] = element;
        this.size = this.size + 1;
        this.modCount = this.modCount + 1;
        return true;
    }
    
    /**
     * Valid indices run from 0 to size-1; the error message carries both the index and the size.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            StringBuilder message = StringFormat.buildWithInt(index, "Index:", ", Size:");
            ErrorReporter3.throwOutOfBounds(this.size, message);
            return;
        }
    }

    public final GrowableList copyWithCapacity(int capacity) {
        // The capacity must be at least size so every element fits; the copy is mutable even when
        // this list is not.
        if (capacity >= this.size) {
            Object[] newArray = Arrays.copyOf(this.array, capacity);
            return new GrowableList(newArray, this.size, true);
        }
        Checks.fail();
        return null;
    }

    @Override
    public final Object get(int i) {
        this.checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        this.checkIndex(i);
        Object[] array = this.array;
        Object removed = array[i];
        int count = this.size;
        // Removing the last element needs no shift; otherwise the later elements move left by one.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, count - i - 1);
        }
        this.size = this.size - 1;
        this.modCount = this.modCount + 1;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        this.checkIndex(index);
        Object previous = this.array[index];
        this.array[index] = element;
        this.modCount = this.modCount + 1;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
