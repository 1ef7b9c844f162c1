package unnamed;

import android.os.Message;

import java.util.ArrayList;

/** A handler Message wrapper taken from MessagePool's shared pool and handed back by recycle. */
public final class PooledMessage {
    public Message wrapped;

    public final void recycle() {
        wrapped = null;
        ArrayList pool = MessagePool.pool;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }
}
