package unnamed;

/**
 * An entry of a MinHeap. It keeps the heap that holds it (null once removed) and its index in that
 * heap's array, and orders itself against the other entries.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;
    public TimedRecord2 owner;

    public final void setOwner(TimedRecord2 owner) {
        this.owner = owner;
    }

    public final TimedRecord2 getOwner() {
        return owner;
    }
}
