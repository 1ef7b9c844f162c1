package unnamed;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile WaiterNode next; // next node in list
    public volatile Thread thread;   // waiting thread

    // Records the calling thread as the waiter of this node
    public WaiterNode() {
        FutureState.atomicHelper.setThread(this, Thread.currentThread());
    }

    // Creates a node without a waiting thread
    public WaiterNode(int i) {}
}
