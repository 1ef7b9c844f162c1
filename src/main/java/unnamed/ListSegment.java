package unnamed;

/** A segment of a lock-free segment list, numbered by id in list order. */
public abstract class ListSegment extends LinkedListNode {

    public final long id;

    public ListSegment(long id, ListSegment prev) {
        super(prev);
        this.id = id;
    }
}
