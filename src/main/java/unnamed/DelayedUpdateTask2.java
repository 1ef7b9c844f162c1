/*
 * Defers an update request that carries three flags. On run it delivers them either to a throttled
 * redraw host (kind 0) or, for any other kind, to a widget's web renderer.
 */
package unnamed;

import org.telegram.utils.twidget.WidgetScripts;

public final class DelayedUpdateTask2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean reveal;
    public final boolean markDirty;
    public final boolean force;

    public DelayedUpdateTask2(Object obj, boolean z, boolean z2, boolean z3, byte b) {
        this.kind = b;
        this.target = obj;
        this.reveal = z;
        this.markDirty = z2;
        this.force = z3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ThrottledRedrawHost redrawHost = (ThrottledRedrawHost) this.target;
                boolean reveal = this.reveal;
                boolean markDirty = this.markDirty;
                boolean force = this.force;
                // The flags are applied before the throttle check, so a skipped run still leaves
                // them set for the next update that gets through.
                if (reveal) {
                    InvalidationFlags flags = redrawHost.invalidation;
                    flags.layout = true;
                    flags.draw = true;
                }
                if (markDirty) {
                    redrawHost.dirty = true;
                }
                long now = System.currentTimeMillis();
                // Runs the update at most once per 30 ms unless forced. For example, with a last
                // run at 1000, a call at 1020 is skipped, while one at 1031 runs and stamps 1031.
                // Because the difference is absolute, a clock that moved back more than 30 ms also
                // triggers a run.
                if (force || Math.abs(redrawHost.lastRunTime - now) > 30) {
                    redrawHost.lastRunTime = now;
                    redrawHost.updateRunnable.run();
                }
                break;
            }
            default: {
                WidgetScripts widgetScripts = (WidgetScripts) this.target;
                boolean reveal = this.reveal;
                boolean markDirty = this.markDirty;
                boolean force = this.force;
                // The request is forwarded only when the scripts are not destroyed and a host with
                // a loaded, unpaused renderer exists; otherwise it is dropped.
                if (!widgetScripts.destroyed) {
                    WidgetHost widgetHost = widgetScripts.host;
                    if (widgetHost != null) {
                        WidgetWebRenderer widgetWebRenderer = widgetHost.renderer;
                        if (widgetWebRenderer != null && widgetWebRenderer.loaded && !widgetWebRenderer.paused) {
                            widgetWebRenderer.update(reveal, markDirty, force);
                        }
                    }
                }
                break;
            }
        }
    }
}
