package unnamed;

import android.content.Context;

import org.telegram.messenger.Utilities;
import org.telegram.utils.twidget.WidgetEngine;

public final class WidgetRefresher implements WidgetRefreshCallback {
    public final Context context;
    /**
     * Stops the engine accepting work under its lock, then schedules cleanup 30 s later.
     */
    @Override public final void refreshWidget() { WidgetEngine wb = WidgetEngine.INSTANCE; synchronized (wb.lock) { wb.accepting = false; }
        // Removing the pending cleanup first means repeated calls push the deadline back instead
        // of queuing several cleanups.
        wb.handler.removeCallbacks(wb.cleanupRunnable);
        wb.handler.postDelayed(wb.cleanupRunnable, 30000L);
    }
/**
 * Runs a variant-5 `ContextRunnable` on the shared worker queue.
 */
@Override public final void postRefreshEvent() { Utilities.workQueue.post(new ContextRunnable(context, (byte) 5)); }
public WidgetRefresher(Context js) { super(); context = js; }
}
