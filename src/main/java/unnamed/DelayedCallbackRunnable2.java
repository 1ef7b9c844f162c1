/*
 * Runs one of several deferred actions on a GiftDepositHost, chosen by the type byte fixed at
 * construction, and passes the stored long argument along. Most types just forward the argument to
 * onDelayedAction or onDelayedActionAlt. Type 2 calls updateState and may cancel a timer, and type
 * 5 opens a confirmation dialog.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class DelayedCallbackRunnable2 implements Runnable {
    public final byte type;
    public final GiftDepositHost owner;
    public final long argument;

    public DelayedCallbackRunnable2(GiftDepositHost giftDepositHost, long j, byte b) {
        this.type = b;
        this.owner = giftDepositHost;
        this.argument = j;
    }

    @Override
    public final void run() {
        GiftDepositHost giftDepositHost = this.owner;
        long j = this.argument;
        // Types 0, 1, 3, 4, 7, 9 and 11 call onDelayedAction; 6, 8, 10 and every unlisted value
        // call onDelayedActionAlt.
        switch (this.type) {
            case 0:
                giftDepositHost.onDelayedAction(j);
                return;
            case 1:
                giftDepositHost.onDelayedAction(j);
                return;
            case 2:
                // The handle is read before updateState runs, so the handle that gets cancelled is
                // the one the host held when this runnable started.
                TimerHandle timerHandle = giftDepositHost.timerHandle;
                giftDepositHost.updateState(1, true, null);
                // Only a positive argument removes the pending timer callback and disposes it;
                // zero or a negative value leaves it in place.
                if (j > 0) {
                    AndroidUtilities.cancelRunOnUIThread(timerHandle);
                    AndroidUtilities.dispose(timerHandle);
                    return;
                }
                return;
            case 3:
                giftDepositHost.onDelayedAction(j);
                return;
            case 4:
                giftDepositHost.onDelayedAction(j);
                return;
            case 5:
                // The one-element array is passed by reference, so ActionCallback2 can flip the
                // flag in place.
                boolean[] zArr = {false};
                Context context = giftDepositHost.getContext();
                RenderHost renderHost = giftDepositHost.renderHost;
                ActionCallback2 actionCallback2 = new ActionCallback2(giftDepositHost, zArr, (byte) 16);
                ConfirmDialog confirmDialog = new ConfirmDialog(context, renderHost, this.argument, 10, null, actionCallback2, 0L);
                confirmDialog.setOnDismissListener(new OwnerDismissListener(giftDepositHost, (byte) 0));
                confirmDialog.show();
                return;
            case 6:
                giftDepositHost.onDelayedActionAlt(j);
                return;
            case 7:
                giftDepositHost.onDelayedAction(j);
                return;
            case 8:
                giftDepositHost.onDelayedActionAlt(j);
                return;
            case 9:
                giftDepositHost.onDelayedAction(j);
                return;
            case 10:
                giftDepositHost.onDelayedActionAlt(j);
                return;
            case 11:
                giftDepositHost.onDelayedAction(j);
                return;
            default:
                giftDepositHost.onDelayedActionAlt(j);
                return;
        }
    }
}
