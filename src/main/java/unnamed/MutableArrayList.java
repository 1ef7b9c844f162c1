/*
 * Array-backed list that can be frozen. Mutating calls first pass ensureMutable from the base
 * class, then shift elements with System.arraycopy and bump modCount. size counts the live slots
 * of elements, and the array may be longer. EMPTY is a shared, immutable, zero-length instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList<T> extends AbstractTypedList<T> implements RandomAccess {
    public static final MutableArrayList<Object> EMPTY = new MutableArrayList<>(new Object[0], 0, false);
    public Object[] elements;
    public int size;


    public MutableArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public void add(int index, T element) {
        ensureMutable();
        // index may equal size, which appends. Anything else outside 0..size goes to
        // IndexChecks.fail and the list is left unchanged.
        if (index < 0 || index > this.size) {
            StringBuilder builder = StringBuilders.of(index, "Index:", ", Size:");
            IndexChecks.fail(this.size, builder);
            return;
        }
        Object[] array = this.elements;
        if (this.size < array.length) {
            System.arraycopy(array, index, array, index + 1, this.size - index);
        } else {
            // When the array is full, a larger one is built in two copies, leaving a gap at index
            // for the new element.
            Object[] grown = new Object[ResourceUtils2.scaleAndOffset(this.size, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean add(T t) {
        ensureMutable();
        int count = this.size;
        Object[] array = this.elements;
        if (count == array.length) {
            // Grows by half plus one when full, e.g. capacity 0 to 1, 4 to 7, 10 to 16.
            this.elements = Arrays.copyOf(array, count * 3 / 2 + 1);
        }
        this.elements[this.size++] = t;
        this.modCount++;
        return true;
    }

    /**
     * Valid positions are 0 to size minus 1; get, set and remove all use this check.
     */
    public void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            StringBuilder builder = StringBuilders.of(i, "Index:", ", Size:");
            IndexChecks.fail(this.size, builder);
        }
    }

    @Override
    public T get(int i) {
        checkIndex(i);
        return (T) this.elements[i];
    }

    @Override
    public ListType<T> mutableCopyWithCapacity(int capacity) {
        // The copy keeps the current size and pads with nulls up to capacity. Asking for less than
        // size ends in MultiTaskHandler2.unsupported.
        if (capacity >= this.size) {
            return new MutableArrayList(Arrays.copyOf(this.elements, capacity), this.size, true);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }

    @Override
    public T remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] array = this.elements;
        T t = (T) array[i];
        int count = this.size;
        // Removing the last element needs no shift.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        this.modCount++;
        return t;
    }

    @Override
    public T set(int i, T t) {
        ensureMutable();
        checkIndex(i);
        Object[] array = this.elements;
        T previous = (T) array[i];
        array[i] = t;
        this.modCount++;
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }
}
