/*
 * Runnable that performs one of two actions on a host's view model, picked by the byte passed at
 * construction.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
    public final byte action;
    public final DeferredLoadHost target;

    public SwitchRunnable(DeferredLoadHost host, byte b) {
        this.action = b;
        this.target = host;
    }

    @Override
    public final void run() {
        DeferredLoadViewModel sessionViewModel;
        ZigZagReader lock;
        // Action 0 creates and stores the mutex object on first use, so visitEnd always has a
        // target; any other byte just sets enabled to false.
        switch (this.action) {
            case 0:
                sessionViewModel = this.target.viewModel;
                lock = sessionViewModel.mutex;
                if (lock == null) {
                    lock = new DefaultZigZagReader();
                    sessionViewModel.mutex = lock;
                }
                lock.visitEnd();
                break;
            default:
                this.target.viewModel.enabled = false;
                break;
        }
    }
}
