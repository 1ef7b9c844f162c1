/*
 * Growable array-backed list: the first count slots of elements hold the contents, and later slots
 * are spare capacity. Each mutator calls ensureIsMutable first and bumps modCount afterwards.
 * Index errors report both the index and the size. EMPTY shares one zero-length array and is built
 * with the superclass flag false; copies made by copyWithCapacity pass true.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableList2
implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ObjectArrayList EMPTY = new ObjectArrayList(EMPTY_ARRAY, 0, false);
    public int count;
    public Object[] elements;

    public ObjectArrayList(Object[] objectArray, int n, boolean bl) {
        super(bl);
        this.elements = objectArray;
        this.count = n;
    }

    @Override
    public void add(int n, Object object) {
        this.ensureIsMutable();
        // An index equal to count is allowed and appends at the end.
        if (n >= 0 && n <= this.count) {
            Object[] objectArray;
            if (this.count < this.elements.length) {
                objectArray = this.elements;
                System.arraycopy(objectArray, n, objectArray, n + 1, this.count - n);
            } else {
                // When the array is full it grows through growCapacity. The parts before and after
                // n are copied into the new array around the gap, so the shift happens during the
                // single reallocation.
                int n2 = TypeRegistry2.growCapacity(this.elements.length, 3, 2, 1, 10);
                Object[] objectArray3 = new Object[n2];
                System.arraycopy(this.elements, 0, objectArray3, 0, n);
                System.arraycopy(this.elements, n, objectArray3, n + 1, this.count - n);
                this.elements = objectArray3;
            }
            this.elements[n] = object;
            ++this.count;
            ++this.modCount;
            return;
        }
        Errors.indexOutOfBounds(StringConcat.join(n, this.count, "Index:", ", Size:"));
    }

    @Override
    public boolean add(Object object) {
        this.ensureIsMutable();
        if (this.count == this.elements.length) {
            int n = TypeRegistry2.growCapacity(this.elements.length, 3, 2, 1, 10);
            this.elements = Arrays.copyOf(this.elements, n);
        }
        this.elements[this.count++] = object;
        ++this.modCount;
        return true;
    }

    @Override
    public Object get(int n) {
        this.rangeCheck(n);
        return this.elements[n];
    }

    @Override
    public Object remove(int n) {
        this.ensureIsMutable();
        this.rangeCheck(n);
        Object object = this.elements[n];
        // This is the number of elements after n that shift down one slot; removing the last
        // element moves nothing.
        int n2 = this.count - n - 1;
        if (n2 > 0) {
            System.arraycopy(this.elements, n + 1, this.elements, n, n2);
        }
        --this.count;
        ++this.modCount;
        return object;
    }

    @Override
    public Object set(int n, Object object) {
        this.ensureIsMutable();
        this.rangeCheck(n);
        Object object2 = this.elements[n];
        this.elements[n] = object;
        ++this.modCount;
        return object2;
    }

    @Override
    public ModifiableList copyWithCapacity(int n) {
        // The requested capacity must be at least count. A request of 0, possible only when the
        // list is empty, reuses the shared empty array.
        if (n >= this.count) {
            Object[] objectArray = n == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, n);
            return new ObjectArrayList(objectArray, this.count, true);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }

    @Override
    public int size() {
        return this.count;
    }

    public final void rangeCheck(int n) {
        if (n < 0 || n >= this.count) {
            Errors.indexOutOfBounds(StringConcat.join(n, this.count, "Index:", ", Size:"));
        }
    }

    @Override
    public boolean equals(Object object) {
        int n;
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        // Lists without random access are compared by the superclass; random-access lists are
        // compared index by index after a size check.
        if (!(object instanceof RandomAccess)) {
            return super.equals(object);
        }
        Object object2 = object;
        if (this.count != ((List)object2).size()) {
            return false;
        }
        if (object instanceof ObjectArrayList) {
            ObjectArrayList objectArrayList = (ObjectArrayList)object;
            for (n = 0; n < this.count; ++n) {
                if (this.elements[n].equals(objectArrayList.elements[n])) continue;
                return false;
            }
        } else {
            for (n = 0; n < this.count; ++n) {
                if (this.elements[n].equals(((List)object2).get(n))) continue;
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = 1;
        for (int i = 0; i < this.count; ++i) {
            // Uses the same base-31 formula as List.hashCode, over the first count elements only.
            n = 31 * n + this.elements[i].hashCode();
        }
        return n;
    }
}
