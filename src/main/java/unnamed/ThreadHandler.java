/*
 * Handler running on the given Looper that carries its EventTarget owner and a settable
 * PendingCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHandler extends Handler {
    public final EventTarget owner;
    public PendingCallback callback;

    public ThreadHandler(EventTarget owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
