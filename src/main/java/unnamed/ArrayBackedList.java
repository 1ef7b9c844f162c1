/*
 * Immutable list over a backing array that exposes at most one element. Size, endOffset and the
 * copy count are all 1 when hasElement is set and 0 otherwise, whatever the array's length. EMPTY
 * pairs an empty array with no element.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedList extends ImmutableList4 {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient boolean hasElement;

    /**
     * Any nonzero hasElement makes the list hold the array's first slot. The array is stored as
     * given, not copied.
     */
    public ArrayBackedList(int hasElement, Object[] array) {
        super((byte) 1);
        this.elements = array;
        this.hasElement = hasElement != 0;
    }

    @Override
    public final int copyElementsB(Object[] arr) {
        int count = this.hasElement ? 1 : 0;
        System.arraycopy(this.elements, 0, arr, 0, count);
        return count;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against a size of 1 or 0 before the array is read. A null in slot 0
        // is rejected by requireNonNull.
        ArrayPreconditions.checkElementIndex(index, this.hasElement ? 1 : 0);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int endOffset() {
        return this.hasElement ? 1 : 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.hasElement ? 1 : 0;
    }
}
