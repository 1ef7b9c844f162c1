package unnamed;

/**
 * A BinaryHeap entry that also carries a long timestamp.
 */
public final class TimedRecord2 extends BinaryHeap {
    public long timestamp;
}
