/*
 * Action-coded Runnable that drives a BoostPresenter's loading steps across threads. Code 1 starts
 * two loads, waits for both, then posts code 4 to the account queue. Code 4, the default branch,
 * reposts code 0 to the UI thread. Codes 0, 2 and 3 clear loading and refresh the state.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AndroidUtilities;

public final class DelayedTaskRunnable implements Runnable {

    public final byte action;
    public final BoostPresenter target;

    public DelayedTaskRunnable(BoostPresenter target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                target.loading = false;
                target.updateState(true);
                break;
            case 1:
                // The count of 2 matches the two loads, so await returns only after each one has
                // counted down; an interrupt just stops the wait, and the post still happens.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                target.loadFirst(countDownLatch, null);
                target.loadSecond(countDownLatch, null);
                try {
                    countDownLatch.await();
                } catch (InterruptedException ex) {
                    // ignored
                }
                AccountQueue.getInstance(target.currentAccount).post(new DelayedTaskRunnable(target, (byte) 4));
                break;
            case 2:
                target.loading = false;
                target.updateState(true);
                break;
            case 3:
                target.loading = false;
                target.updateState(true);
                break;
            default:
                AndroidUtilities.runOnUIThread(new DelayedTaskRunnable(target, (byte) 0));
                break;
        }
    }
}
