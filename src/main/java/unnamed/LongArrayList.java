/*
 * Growable list of primitive longs backed by an array whose first size slots hold the elements.
 * add and push are the same single append, and addAll and pushAll are the same bulk append. get
 * and getChecked report an out-of-range index through different error helpers and return 0 if
 * those helpers return.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    /**
     * Capacity is elements.length; slots from size onward hold no live values.
     */
    public long[] elements;
    public int size;

    /**
     * Both branches allocate elementsCount slots, so mode has no effect; a negative count throws
     * NegativeArraySizeException.
     */
    public LongArrayList(int elementsCount, byte mode) {
        switch (mode) {
            case 1:
                this.elements = new long[elementsCount];
                break;
            default:
                this.elements = new long[elementsCount];
                break;
        }
    }

    public final void add(long value) {
        int i = this.size;
        long[] array = this.elements;

        if (i == array.length) {
            // Capacity doubles, with a floor of one slot so a zero-length array can still grow: 0,
            // 1, 2, 4.
            array = Arrays.copyOf(array, Math.max(i << 1, i + 1));
            this.elements = array;
        }

        array[this.size++] = value;
    }

    public final void addAll(long[] source) {
        int max = this.size + source.length;
        long[] array = this.elements;

        if (max > array.length) {
            // Grows to twice the capacity or exactly the needed size, whichever is larger: with
            // capacity 4, size 3 and 6 new values, max is 9 > 8, so 9 slots.
            array = Arrays.copyOf(array, Math.max(array.length << 1, max));
            this.elements = array;
        }

        System.arraycopy(source, 0, array, this.size, source.length);
        this.size = max;
    }

    public final long get(int index) {
        long[] array;

        if (index < 0 || index >= size) {
            // The message is built from index and size before being handed to ErrorReporter3.
            StringBuilder sb = StringBuilders.startWithNumber(index, "Invalid index ", ", size is ");
            ErrorReporter3.appendAndReport(size, sb);
            return 0L;
        }

        array = elements;
        return array[index];
    }

    public final long getChecked(int index) {
        if (index < 0 || index >= size) {
            Errors.indexOutOfBounds(MathUtils2.concatWithNumbers(index, size, "Invalid index ", ", size is "));
            return 0L;
        }

        return elements[index];
    }

    public final void push(long value) {
        int i = this.size;
        long[] array = this.elements;

        if (i == array.length) {
            array = Arrays.copyOf(array, Math.max(i << 1, i + 1));
            this.elements = array;
        }

        array[this.size++] = value;
    }

    public final void pushAll(long[] source) {
        int freeSpace = this.size + source.length;
        long[] array = this.elements;

        if (freeSpace > array.length) {
            // Same growth rule as addAll.
            array = Arrays.copyOf(array, Math.max(array.length << 1, freeSpace));
            this.elements = array;
        }

        System.arraycopy(source, 0, array, this.size, source.length);
        this.size = freeSpace;
    }
}
