/*
 * Holds one HTTP response or error and a latch that releases waiters once either has been set.
 */
package org.telegram.ui.Wallet;

import java.util.concurrent.CountDownLatch;

public final class ResponseWaiter {
    /**
     * The count is 1, so a single complete call releases every await.
     */
    public final CountDownLatch done = new CountDownLatch(1);
    public byte[] response;
    public WalletEngine2.HttpTransport.HostException error;
    /**
     * Not set by complete.
     */
    public int httpStatus;

    // Only the first completion counts.
    public final synchronized void complete(byte[] body, WalletEngine2.HttpTransport.HostException err) {
        if (this.done.getCount() != 0) {
            this.response = body;
            this.error = err;
            this.done.countDown();
        }
    }
}
