/*
 * Forwards a foreground/background flag to one of two targets, chosen by the kind byte fixed at
 * construction. Kind 0 passes the flag to a handler as message 1. Any other kind treats the target
 * as a PauseState: foreground cancels its scheduler's pending task, and background restarts the
 * scheduler while activeCount is above zero.
 */
package unnamed;

public final class BooleanCallbackAdapter implements BooleanCallback5 {
    public final byte kind;
    public final Object target;

    public BooleanCallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(boolean isForeground) {
        switch (this.kind) {
            default:
                if (isForeground) {
                    ((PauseState) this.target).foreground = true;
                    TaskScheduler scheduler = ((PauseState) this.target).scheduler;
                    scheduler.handler.removeCallbacks(scheduler.task);
                } else {
                    ((PauseState) this.target).foreground = false;
                    if (((PauseState) this.target).activeCount > 0
                            && !((PauseState) this.target).foreground) {
                        ((PauseState) this.target).scheduler.start();
                    }
                }
                break;
            case 0:
                ((HandlerHost) this.target).handler.sendMessage(((HandlerHost) this.target).handler.obtainMessage(1, isForeground));
                break;
        }
    }
}
