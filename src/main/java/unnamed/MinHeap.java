/*
 * Array-backed binary min-heap of HeapNode items in which each node stores its own slot index and
 * owner, so it can be removed directly. The element count lives in a volatile int that is read and
 * written through Unsafe at an offset computed once in the static initializer. add grows the
 * array, appends the node and sifts it up. removeAt moves the last node into the freed slot,
 * restores order upward or downward, and detaches the removed node. removeItem locks on the heap,
 * while add and removeAt take no lock of their own.
 */
package unnamed;

import java.util.Arrays;

public abstract class MinHeap {

    private volatile int _size$volatile;

    public HeapNode[] elements;

    public final void add(HeapNode item) {
        // The cast succeeds only when the concrete heap is a TimedRecord2; otherwise it throws
        // ClassCastException before anything is stored.
        item.setOwner((TimedRecord2)this);

        HeapNode[] elementsArray = elements;
        if (elementsArray == null) {
            // The first add allocates 4 slots; a full array doubles, so 4 becomes 8 and then 16.
            elementsArray = new HeapNode[4];
            elements = elementsArray;
        } else if (size() >= elementsArray.length) {
            elementsArray = Arrays.copyOf(elementsArray, size() << 1);
            elements = elementsArray;
        }

        int index = size();

        // Store the size atomically
        UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, index + 1);
        elementsArray[index] = item;
        item.index = index;

        siftUp(index);
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] elementsArray = this.elements;
            // Parent of slot i is (i - 1) / 2; slots 5 and 6 both map to 2.
            int parentIndex = (index - 1) / 2;

            // Get parent and current nodes
            HeapNode parent = elementsArray[parentIndex];
            HeapNode current = elementsArray[index];

            // Equal keys also stop the climb, so a node never passes a parent that compares equal
            // to it.
            if (parent.compareTo(current) <= 0) {
                break; // Correct order, stop sifting
            }

            // Swap and move up
            swap(index, parentIndex);
            index = parentIndex;
        }
    }

    public final void swap(int a, int b) {
        HeapNode[] elementsArray = elements;
        HeapNode itemB = elementsArray[b];
        HeapNode itemA = elementsArray[a];

        elementsArray[a] = itemB;
        elementsArray[b] = itemA;

        // Each node's index has to follow its slot, because removeItem locates nodes only through
        // the index they store.
        itemB.index = a;
        itemA.index = b;
    }

    public final int size() {
        return UnsafeHolder.unsafe.getIntVolatile(this, sizeOffset); // Fetch atomically
    }

    public final void removeItem(HeapNode item) {
        synchronized (this) {
            // removeAt clears the owner, so a second removal of the same node does nothing.
            if (item.getOwner() != null) {
                this.removeAt(item.index);
            }
        }
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] elementsArray = elements;

        // Decrement size atomically
        UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, size() - 1);

        // The size is decremented first, so size() now names the last slot. Example: with 5 nodes,
        // removing slot 1 gives size 4 and swaps slots 1 and 4; removing slot 4 needs no
        // reordering.
        if (index < size()) {
            // Move the last element into the freed slot, then restore the heap order
            swap(index, size());
            int parent = (index - 1) / 2;

            // A moved node smaller than its parent can only go up; otherwise it sinks below its
            // smaller child.
            if (index > 0 && elementsArray[index].compareTo(elementsArray[parent]) < 0) {
                swap(index, parent);
                this.siftUp(parent);
            } else {
                while (true) {
                    int childL = index * 2 + 1;

                    if (childL >= this.size()) {
                        break;
                    }

                    HeapNode[] current = this.elements;
                    // When the right child exists and is not smaller than the left, the left child
                    // is chosen, so ties favour the left.
                    int child = index * 2 + 2;
                    if (child < this.size()) {
                        if (current[child].compareTo(current[childL]) >= 0) {
                            child = childL;
                        }
                    } else {
                        child = childL;
                    }

                    if (current[index].compareTo(current[child]) <= 0) {
                        break;
                    }

                    swap(index, child);
                    index = child;
                }
            }
        }

        // After the swap the removed node sits in slot size(); that slot is cleared, and the
        // node's owner and index are reset so it reads as detached.
        HeapNode removedNode = elementsArray[size()];
        removedNode.setOwner(null);
        removedNode.index = -1;
        elementsArray[size()] = null;
        return removedNode;
    }

    static {
        // Get sizeOffset for atomic operations
        try {
            sizeOffset = UnsafeHolder.unsafe.objectFieldOffset(
                    MinHeap.class.getDeclaredField("_size$volatile")
            );
        } catch (Throwable e) {
            // A missing field stops class initialisation, so the heap cannot be used without a
            // valid offset.
            throw rethrow(e);
        }
    }

    public static final long sizeOffset;

    /**
     * The unchecked cast lets any Throwable escape undeclared, and the RuntimeException return
     * type lets callers write throw rethrow(e) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
