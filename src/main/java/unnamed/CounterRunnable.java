/*
 * Acts on a shared LazyHolder. Mode 0 completes it with the argument only when no calls are
 * pending, while any other mode counts one pending call down and completes it on reaching 0. With
 * pendingCount 2, two such runs leave 1 and then 0, and only the second completes.
 */
package unnamed;

public final class CounterRunnable implements Runnable {
    public final byte mode;
    public final LazyHolder holder;
    public final Object argument;

    public CounterRunnable(LazyHolder holder, Object obj, byte b) {
        this.mode = b;
        this.holder = holder;
        this.argument = obj;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Object obj = this.argument;
        LazyHolder lazyHolder = this.holder;
        switch (b) {
            case 0:
                if (lazyHolder.pendingCount == 0) {
                    lazyHolder.complete(obj);
                    return;
                }
                return;
            default:
                // Completes once the last pending call has finished.
                int i = lazyHolder.pendingCount - 1;
                lazyHolder.pendingCount = i;
                if (i == 0) {
                    lazyHolder.complete(obj);
                    return;
                }
                return;
        }
    }
}
