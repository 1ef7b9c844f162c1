/*
 * NONE is built with the constructor that does nothing, so it records no thread. The no-argument
 * constructor records the calling thread through ThreadManager.updater.
 */
package unnamed;

// Linked node that records a thread
public final class ThreadNode{

    public static final ThreadNode NONE = new ThreadNode(0);

    public volatile Thread owner;
    public volatile ThreadNode next;


    public ThreadNode(int ignored) {


    }


    public ThreadNode() {
        ThreadManager.updater.set(this, Thread.currentThread());
    }

}
