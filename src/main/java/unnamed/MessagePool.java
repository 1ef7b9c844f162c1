/*
 * Wraps a Handler, handing out PooledMessage wrappers taken from one static list shared by every
 * instance and forwarding posts, sends and removals straight to the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {

    public final Handler handler;
    public static final ArrayList pool = new ArrayList(50);

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    /**
     * Reuses the most recently pooled wrapper, or allocates a new one when the list is empty; the
     * list is locked so concurrent callers never get the same instance.
     */
    public static PooledMessage obtain() {
        ArrayList pool = MessagePool.pool;
        synchronized (pool) {
            return pool.isEmpty() ? new PooledMessage() : (PooledMessage) pool.remove(pool.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what) {
        PooledMessage message = obtain();
        message.wrapped = this.handler.obtainMessage(what);
        return message;
    }

    public final PooledMessage obtainMessage(int what, int arg1, int arg2) {
        PooledMessage message = obtain();
        message.wrapped = this.handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage message = obtain();
        message.wrapped = this.handler.obtainMessage(what, obj);
        return message;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * A null token makes Handler remove every pending callback and message.
     */
    public final void removeAllMessages() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void removeMessages(int what) {
        // Rejects what 0 before removing.
        Preconditions3.checkArgument(what != 0);
        this.handler.removeMessages(what);
    }

    public final void sendEmptyMessage(int what) {
        this.handler.sendEmptyMessage(what);
    }
}
