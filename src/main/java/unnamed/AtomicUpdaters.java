package unnamed;

/**
 * The atomic helper of the future's waiter nodes (WaiterNode2): records the waiting thread of a
 * node. A node is written only by the thread that creates it, before it is published.
 */
public final class AtomicUpdaters {
    public static final AtomicUpdaters helper = new AtomicUpdaters();

    public void setThread(WaiterNode2 node, Thread thread) {
        node.thread = thread;
    }
}
