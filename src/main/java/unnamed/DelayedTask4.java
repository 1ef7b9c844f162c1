/*
 * Runnable that clears a scheduled flag on a DelayedAction when it fires. Kind 0 also runs the
 * refresh callback and may force a full reload; any other kind only clears the reset flag.
 */
package unnamed;

import java.util.ArrayList;

public final class DelayedTask4 implements Runnable {
    public final byte kind;
    public final DelayedAction target;
    public DelayedTask4(DelayedAction owner, byte kind) {
        this.kind = kind;
        this.target = owner;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayedAction manager = this.target;
                manager.refreshScheduled = false;
                manager.onRefresh.run();
                // 列表为空或距上次加载超过一小时则重新加载
                ArrayList pending = manager.items;
                if (pending.isEmpty() || System.currentTimeMillis() - manager.loadTime > 3600000L) {
                    // List, loaded flag and last result are cleared before reload(), so the reload
                    // starts from an empty state with no prior result.
                    pending.clear();
                    manager.loaded = false;
                    manager.lastResult = null;
                    manager.reload();
                }
                break;
            default:
                manager = this.target;
                manager.resetScheduled = false;
                break;
        }
    }
}
