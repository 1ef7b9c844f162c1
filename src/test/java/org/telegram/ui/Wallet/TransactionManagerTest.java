/*
 * Checks how the wallet's transaction manager merges server transactions with locally sent ones
 * still pending on the controller. The first test runs a real latest-page load on account 5,
 * polling while it pumps the main looper until loadingLatest clears or a minute passes. It then
 * checks the sorted list, the paging flags, the cleanup of a matched pending transfer and its
 * watcher, and the single walletUpdated post. The second test calls reconcile directly to check
 * duplicate removal and that matching respects direction.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;

import unnamed.PendingTransactionWatcher;

@RunWith(RobolectricTestRunner.class)
public class TransactionManagerTest {

    private static TL_wallet.walletTransaction transaction(String id, String txHash, int date) {
        TL_wallet.walletTransaction t = new TL_wallet.walletTransaction();
        t.id = id;
        t.tx_hash = txHash;
        t.date = date;
        return t;
    }

    @Test
    public void latestPageMergesPendingTransfersNewestFirst() throws InterruptedException {
        WalletController controller = WalletController.getInstance(5);
        TransactionManager manager = controller.getTransactionManager();
        TL_wallet.walletTransaction committed = transaction("c1", "h1", 100);
        // Holds hash h1, which the pending transfer seen also carries.
        manager.transactions.add(committed);
        // A sent transfer that the server now lists, and one it doesn't list yet.
        TL_wallet.walletTransaction seen = transaction(null, "h1", 90);
        seen.normalMessageBodyHash = "body1";
        TL_wallet.walletTransaction unseen = transaction(null, "h2", 200);
        controller.pendingTransactions.add(seen);
        controller.pendingTransactions.add(unseen);
        PendingTransactionWatcher watcher = new PendingTransactionWatcher();
        controller.pendingWatchers.put(seen, watcher);

        ArrayList<Object> updates = new ArrayList<>();
        // Records the first argument of each walletUpdated post; the test expects exactly one, the
        // manager itself.
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> updates.add(args[0]);
        NotificationCenter.getInstance(5).addObserver(observer, NotificationCenter.walletUpdated);

        manager.loadLatest();
        assertTrue(manager.loadingLatest);
        long end = System.currentTimeMillis() + 60000;
        while (manager.loadingLatest && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Runs work posted to the main looper between checks, so results handed to it can land
            // before the deadline.
            ShadowLooper.idleMainLooper();
        }
        assertFalse("no answer", manager.loadingLatest);
        assertEquals(-1, manager.latestRequestId);
        // The stand-in's page is shorter than asked for, so no older page is asked for.
        assertTrue(manager.noMorePages);
        manager.loadOlder();
        // loadOlder leaves loadingOlder false once noMorePages is set.
        assertFalse(manager.loadingOlder);

        // Sorted newest first by date: unseen at 200, then committed at 100; seen, dated 90, is
        // gone because it matched committed by hash.
        assertEquals(2, manager.sortedTransactions.size());
        assertTrue(manager.sortedTransactions.get(0) == unseen);
        assertTrue(manager.sortedTransactions.get(1) == committed);
        // The matched pending transfer's body hash is carried onto the committed entry, the
        // pending one is dropped and its watcher stopped.
        assertEquals("body1", committed.normalMessageBodyHash);
        assertFalse(controller.pendingTransactions.contains(seen));
        assertFalse(watcher.active);
        assertEquals(1, updates.size());
        assertTrue(updates.get(0) == manager);
    }

    @Test
    public void reconcileKeepsOneEntryPerIdAndMatchesPendingOnlyInItsDirection() {
        TransactionManager manager = WalletController.getInstance(6).getTransactionManager();
        TL_wallet.walletTransaction first = transaction("a", "h", 100);
        manager.transactions.add(first);
        // Two more copies in a row: the second is still checked once the first is dropped.
        manager.transactions.add(transaction("a", "h", 100));
        manager.transactions.add(transaction("a", "h", 100));
        // Same hash but received rather than sent: another transfer, still pending.
        TL_wallet.walletTransaction incoming = transaction(null, "h", 150);
        incoming.incoming = true;
        manager.wallet.pendingTransactions.add(incoming);

        manager.reconcile();
        // Of the three copies with id a, only the first object survives.
        assertEquals(1, manager.transactions.size());
        assertTrue(manager.transactions.get(0) == first);
        // Two entries remain because the incoming pending transfer, dated 150 and so first, is
        // listed alongside the committed one.
        assertEquals(2, manager.sortedTransactions.size());
        assertTrue(manager.sortedTransactions.get(0) == incoming);
        // An incoming transfer is not matched against the sent one with the same hash h, so it
        // stays pending.
        assertTrue(manager.wallet.pendingTransactions.contains(incoming));
    }
}
