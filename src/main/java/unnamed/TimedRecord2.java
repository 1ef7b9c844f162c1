package unnamed;

/**
 * A MinHeap entry that also carries a long timestamp.
 */
public final class TimedRecord2 extends MinHeap {
    public long timestamp;
}
