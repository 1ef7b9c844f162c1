/*
 * Fixed-size List<Integer> view over the slice [start, end) of a shared int array, without copying
 * it. Reads and writes go to the array at start plus the list index, so set changes the backing
 * array and any other view over it. subList returns a new view over the same array rather than a
 * copy. Searches, equality and hashing walk only the slice.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    /**
     * The arguments are start, end, then the array. No bounds are checked here, so callers must
     * pass 0 <= start <= end <= array.length.
     */
    public IntArrayView(int index1, int index2, int[] elements) {
        this.array = elements;
        this.start = index1;
        this.end = index2;
    }

    @Override
    public boolean contains(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.start; i < this.end; i++) {
                if (this.array[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object object) {
        // Two views are compared element by element over their slices, wherever those slices sit
        // in their arrays; any other object falls back to AbstractList's comparison.
        boolean isView = object instanceof IntArrayView;
        if (object == this) {
            return true;
        } else {
            if (isView) {
                IntArrayView v = (IntArrayView)object;
                int otherSize = v.end - v.start;
                int size = this.end - this.start;
                if (otherSize != size) {
                    return false;
                }

                for(int i = 0; i < otherSize; ++i) {
                    if (this.array[this.start + i] != v.array[v.start + i]) {
                        return false;
                    }
                }

                return true;
            } else {
                return super.equals(object);
            }
        }
    }

    @Override
    public Integer get(int index) {
        IndexChecks.checkElementIndex(index, this.size());
        return this.array[this.start + index];
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based formula as List.hashCode, so the hash agrees with other lists of
        // equal Integer elements; for the slice {1, 2} it is (1 * 31 + 1) * 31 + 2 = 994.
        int hash = 1;
        int i = this.start;

        for(int last = this.end; i < last; ++i) {
            hash = hash * 31 + this.array[i];
        }

        return hash;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = this.start; i < this.end; i++) {
                if (this.array[i] == value) {
                    // Converts the array position back to a list index; for example, with start 3,
                    // a match at array[5] returns 2.
                    return i - this.start;
                }
            }
        }

        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int elementValue = (Integer)target;
            int i = this.end -1;

            while(true) {
                int first = this.start;
                if (i >= first) {
                    if (this.array[i] != elementValue)
                        --i;
                    else
                        return i - first;
                } else
                    break;
            }
        }
        return -1;
    }

    @Override
    public Integer set(int index, Integer element) {
        IndexChecks.checkElementIndex(index, this.size());
        int position = this.start + index;
        int[] values = this.array;
        int previous = values[position];
        // Throws NullPointerException for a null element before the array is written, since an int
        // slot cannot hold null.
        element.getClass();
        values[position] = element;
        return previous;
    }

    @Override
    public int size() {
        return this.end - this.start;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
        // An empty range returns the shared empty list rather than a zero-length view.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        } else {
            int offset = this.start;
            return new IntArrayView(fromIndex + offset, offset + toIndex, this.array);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder((this.end - this.start) * 5);
        sb.append('[').append(this.array[this.start]);
        for (int i = start + 1; i < end; i++) {
            sb.append(", ").append(array[i]);
        }
        return sb.append(']').toString();
    }
}
