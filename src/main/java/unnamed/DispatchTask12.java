/*
 * Runnable that calls execute() on the wrapped RemoteUrlFetchTask when run. The mode byte is
 * stored and switched on, but both branches make the same call, so every mode behaves alike.
 */
package unnamed;

public final class DispatchTask12 implements Runnable {
    public final byte mode;
    public final RemoteUrlFetchTask target;

    public DispatchTask12(RemoteUrlFetchTask task, byte mode) {
        this.mode = mode;
        this.target = task;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ServiceCallbackTarget callbackTarget = this.target;
        switch(mode) {
            case 0: {
                callbackTarget.execute();
                return;
            }
            default: {
                callbackTarget.execute();
            }
        }
    }
}
