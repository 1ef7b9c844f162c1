/*
 * Stores Integer list elements unboxed in a growable int array, and size counts the used part at
 * the front. Every mutating method calls ensureMutable first. Appends grow a full array through
 * ResourceUtils2.scaleAndOffset. addAll from another IntArrayList copies its array directly, and
 * other collections are passed to the superclass. equals and hashCode look only at the first size
 * values, so spare capacity never changes them.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractTypedList implements ExtendedDataSource, RandomAccess, Sequenced
{
    /**
     * A shared zero-length list built with mutable false.
     */
    public static final IntArrayList EMPTY;

    static
    {
        EMPTY = new IntArrayList(new int[0], 0, false);
    }

    /**
     * Backing storage: only indices below size hold elements, and the rest is spare capacity.
     */
    public int[] values;
    public int size;

    public IntArrayList(final int[] values, final int size, final boolean mutable)
    {
        super(mutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public final void add(int index, final Object o)
    {
        // The value is unboxed before ensureMutable, so a null or non-Integer argument fails
        // before the mutability check.
        final int intValue = (int) o;
        ensureMutable();
        // index == size is allowed and appends at the end.
        if (index < 0 || index > this.size)
        {
            final StringBuilder builder = StringBuilders.of(index, "Index:", ", Size:");
            IndexChecks.fail(this.size, builder);
            return;
        }
        final int length = this.values.length;
        final int size = this.size;
        // If there is spare room, the tail from index shifts one slot right in place. For example,
        // [1,2,3] with size 3 and capacity 4, adding 9 at index 1, gives [1,9,2,3].
        if (size < length)
        {
            final int[] values = this.values;
            System.arraycopy(values, index, values, index + 1, size - index);
        } else
        {
            // When the array is full, a larger one is allocated and the front and the tail are
            // copied around the gap at index, so each element is copied once.
            final int[] grown = new int[ResourceUtils2.scaleAndOffset(size, 3, 2, 1)];
            System.arraycopy(this.values, 0, grown, 0, index);
            System.arraycopy(this.values, index, grown, index + 1, this.size - index);
            this.values = grown;
        }
        this.values[index] = intValue;
        ++this.size;
        ++super.modCount;
    }

    @Override
    public final boolean add(final Object o)
    {
        final int intValue = (int) o;
        ensureMutable();
        final int size = this.size;
        final int[] values = this.values;
        if (size == values.length)
        {
            final int[] grown = new int[ResourceUtils2.scaleAndOffset(size, 3, 2, 1)];
            System.arraycopy(values, 0, grown, 0, size);
            this.values = grown;
        }
        this.values[this.size++] = intValue;
        return true;
    }

    @Override
    public final boolean addAll(final Collection collection)
    {
        ensureMutable();
        final Charset charset = StandardCharsets.UTF_8;
        // getClass throws a NullPointerException for a null collection before any work is done.
        collection.getClass();
        if (!(collection instanceof IntArrayList))
        {
            return super.addAll(collection);
        }
        final IntArrayList list = (IntArrayList) collection;
        final int otherSize = list.size;
        // Adding an empty IntArrayList reports no change and leaves modCount as it was.
        if (otherSize == 0)
        {
            return false;
        }
        final int currentSize = this.size;
        // Guards the new size against int overflow. With size Integer.MAX_VALUE - 1 and 2 more
        // elements, the subtraction gives 1 < 2 and an OutOfMemoryError is thrown.
        if (Integer.MAX_VALUE - currentSize < otherSize)
        {
            throw new OutOfMemoryError();
        }
        final int newSize = currentSize + otherSize;
        int[] values = this.values;
        if (newSize > values.length)
        {
            // Grows to exactly the needed size rather than by a growth factor.
            final int[] grown = Arrays.copyOf(values, newSize);
            this.values = grown;
            values = grown;
        }
        System.arraycopy(list.values, 0, values, this.size, list.size);
        this.size = newSize;
        ++modCount;
        return true;
    }

    /**
     * Returns quietly for 0 <= index < size. Otherwise it builds a message from the index and size
     * and passes it to IndexChecks.fail.
     */
    public final void ensureIndexInRange(final int index)
    {
        if (index >= 0 && index < this.size)
        {
            return;
        }
        final StringBuilder builder = StringBuilders.of(index, "Index:", ", Size:");
        IndexChecks.fail(this.size, builder);
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Objects that are not an IntArrayList are left to the superclass equals.
        if (!(o instanceof IntArrayList))
        {
            return super.equals(o);
        }
        final IntArrayList list = (IntArrayList) o;
        if (this.size != list.size)
        {
            return false;
        }
        final int[] values = list.values;
        for (int i = 0; i < this.size; ++i)
        {
            if (this.values[i] != values[i])
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(final int index)
    {
        ensureIndexInRange(index);
        return values[index];
    }

    @Override
    public final int hashCode()
    {
        int hash = 1;
        for (int i = 0; i < this.size; ++i)
        {
            // Uses the same 31-multiplier formula as List.hashCode. For elements [1,2] the hash is
            // (1*31+1)*31+2 = 994.
            hash = hash * 31 + this.values[i];
        }
        return hash;
    }

    @Override
    public final int indexOf(final Object o)
    {
        // Null and non-Integer arguments are simply not found and give -1 instead of throwing.
        if (!(o instanceof Integer))
        {
            return -1;
        }
        final int intValue = (int) o;
        for (int size = this.size, i = 0; i < size; ++i)
        {
            if (values[i] == intValue)
            {
                return i;
            }
        }
        return -1;
    }

    public final void addInt(final int intValue)
    {
        ensureMutable();
        final int size = this.size;
        int[] values = this.values;
        if (size == values.length)
        {
            final int[] grown = new int[ResourceUtils2.scaleAndOffset(size, 3, 2, 1)];
            System.arraycopy(values, 0, grown, 0, size);
            this.values = grown;
            values = grown;
        }
        values[this.size++] = intValue;
    }

    @Override
    public final boolean contains(final Object o)
    {
        return indexOf(o) != -1;
    }

    @Override
    public final ListType mutableCopyWithCapacity(final int capacity)
    {
        // A capacity below the current size cannot hold the elements, so it goes to
        // MultiTaskHandler2.unsupported.
        if (capacity >= size)
        {
            // Arrays.copyOf pads with zeros past the old length, and the copy is mutable whatever
            // this list is.
            return new IntArrayList(Arrays.copyOf(this.values, capacity), size, true);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }

    @Override
    public final Object remove(final int index)
    {
        ensureMutable();
        ensureIndexInRange(index);
        final int[] values = this.values;
        final int removed = values[index];
        final int size = this.size;
        // Removing the last element needs no shift. Otherwise the tail moves left one slot:
        // [4,5,6] with index 0 removed leaves [5,6] in the first two slots.
        if (index < size - 1)
        {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        --this.size;
        ++modCount;
        return removed;
    }

    @Override
    public final void removeRange(final int fromIndex, final int toIndex)
    {
        ensureMutable();
        // Moves the tail from toIndex down to fromIndex. For size 5, removeRange(1,3) moves
        // elements 3 and 4 into slots 1 and 2 and leaves size 3.
        if (toIndex >= fromIndex)
        {
            final int[] values = this.values;
            System.arraycopy(values, toIndex, values, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            ++modCount;
            return;
        }
        Errors.indexOutOfBounds("toIndex < fromIndex");
    }

    @Override
    public final Object set(final int index, final Object o)
    {
        // Replaces the value in place and returns the old one. size and modCount do not change.
        final int intValue = (int) o;
        ensureMutable();
        ensureIndexInRange(index);
        final int[] values = this.values;
        final int previous = values[index];
        values[index] = intValue;
        return previous;
    }

    @Override
    public final int size()
    {
        return size;
    }
}
