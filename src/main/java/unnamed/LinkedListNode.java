package unnamed;

/**
 * Node of a lock-free linked list. next holds the node after this one, null at the tail, or the
 * closed sentinel once the list is closed; it is read and swapped through Unsafe at nextOffset.
 */
public abstract class LinkedListNode {

    public static final long nextOffset;

    static {
        try {
            nextOffset = UnsafeHolder.unsafe.objectFieldOffset(LinkedListNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public volatile Object next;
    public volatile LinkedListNode prev;

    public LinkedListNode(LinkedListNode prev) {
        this.prev = prev;
    }

    public abstract boolean isRemoved();

    /**
     * Unlinks this node: the nearest live node before it is pointed at the nearest live node after
     * it. The tail is never unlinked; it is removed once it has a successor.
     */
    public final void remove() {
        while (true) {
            if (!(this.next instanceof LinkedListNode)) {
                return;
            }
            LinkedListNode before = this.prev;
            while (before != null && before.isRemoved()) {
                before = before.prev;
            }
            LinkedListNode after = (LinkedListNode) this.next;
            while (after.isRemoved() && after.next instanceof LinkedListNode) {
                after = (LinkedListNode) after.next;
            }
            if (after.prev != null) {
                after.prev = before;
            }
            if (before != null) {
                before.next = after;
            }
            if (after.isRemoved() && after.next instanceof LinkedListNode) {
                continue;
            }
            if (before != null && before.isRemoved()) {
                continue;
            }
            return;
        }
    }
}
