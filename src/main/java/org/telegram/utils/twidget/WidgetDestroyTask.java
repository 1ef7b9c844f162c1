/*
 * Destroys one native widget by handle, then lowers the shared WidgetEngine.activeCount under its
 * lock, clamped at 0 so an extra destroy cannot make it negative.
 */
package org.telegram.utils.twidget;

import unnamed.WidgetEngine;

public final class WidgetDestroyTask implements Runnable {
    public final long widgetId;

    public WidgetDestroyTask(long sandboxId) {
        this.widgetId = sandboxId;
    }

    @Override
    public final void run() {
        WidgetSandboxNative.destroy(widgetId);
        synchronized (WidgetEngine.lock) {
            WidgetEngine.activeCount = Math.max(0, WidgetEngine.activeCount - 1);
        }
    }
}
