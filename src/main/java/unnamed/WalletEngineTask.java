/*
 * Runnable that runs one of three static WalletEngine2 routines on a stored Delegate, chosen by
 * the action byte given at construction.
 */
package unnamed;

import org.telegram.ui.Wallet.WalletEngine2;

public final class WalletEngineTask implements Runnable {
    public final byte action;
    public final Delegate wallet;

    public WalletEngineTask(Delegate wallet, byte action) {
        this.action = action;
        this.wallet = wallet;
    }

    @Override
    public final void run() {
        byte action = this.action;
        Delegate wallet = this.wallet;
        // Action 0 runs the start routine and 1 the update routine; any other value runs the
        // finish routine.
        switch (action) {
            case 0:
                WalletEngine2.runStartTask(wallet);
                return;
            case 1:
                WalletEngine2.runUpdateTask(wallet);
                return;
            default:
                WalletEngine2.runFinishTask(wallet);
        }
    }
}
