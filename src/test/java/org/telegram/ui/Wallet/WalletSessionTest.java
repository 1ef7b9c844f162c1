/*
 * Checks that closing a wallet session releases and closes its connection, and that the server's
 * close-session call leaves no "not closed" log entry. Also checks that ResponseWaiter keeps only
 * the first completion it receives.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

import unnamed.WalletAccount;

@RunWith(RobolectricTestRunner.class)
public class WalletSessionTest {

    @Test
    public void closeHandsTheConnectionBackAndClosesIt() throws InterruptedException {
        WalletSession session = new WalletSession(WalletController.getInstance(3));
        WalletAccount connection = new WalletAccount(17);
        session.connection = connection;
        session.close();
        // close clears the session's reference as well as closing the account it held.
        assertNull(session.connection);
        assertTrue(connection.closed);

        // The server closes the session too: once its answer is in, nothing reports it not closed.
        CountDownLatch answered = new CountDownLatch(1);
        ConnectionsManager.getInstance(3).sendRequest(new TL_wallet.tonConnectCloseSession(), (response, error) -> answered.countDown());
        // Waits up to a minute for the answer, then idles the main looper so anything posted with
        // it runs before the logs are scanned.
        assertTrue(answered.await(60, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg != null && item.msg.contains("not closed"));
        }
    }

    @Test
    public void onlyTheFirstAnswerToARequestCounts() {
        ResponseWaiter waiter = new ResponseWaiter();
        byte[] first = {1};
        waiter.complete(first, null);
        waiter.complete(new byte[] {2}, new WalletEngine2.HttpTransport.HostException("late"));
        // The latch is released by the first complete; the second call, carrying a different body
        // and a HostException, changes nothing.
        assertEquals(0, waiter.done.getCount());
        assertTrue(waiter.response == first);
        assertNull(waiter.error);
    }
}
