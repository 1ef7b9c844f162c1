/*
 * Drives one step of polling a wallet transaction, with kind choosing the step and PollState
 * holding all shared progress. The default kind counts an attempt, arms the timeout runnable and
 * sends a lookup by message hash. Kind 0 acts as the timeout: it logs, counts an attempt, cancels
 * the outstanding request and calls pollNext. Kind 1 sends a separate traces query. Every kind
 * does nothing once the poll state is no longer active.
 */
package unnamed;

import android.net.Uri;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;

public final class WalletPoller implements Runnable {
    public final byte kind;
    public final PollState poller;

    public WalletPoller(PollState poller, byte kind) {
        this.kind = kind;
        this.poller = poller;
    }

    @Override
    public final void run() {
        PollState callback = poller;
        switch (kind) {
            case 0: {
                int account = callback.account;
                // An inactive poll ignores the timeout, so a late firing after polling stops has
                // no effect.
                if (callback.active) {
                    String message = StringFormat.concat(
                            account,
                            "[gram-wallet-polling] account=",
                            " msg_hash=")
                            .append(callback.msgHash)
                            .append(" no answer in 45000 ms")
                            .toString();
                    Logger2.log(message);
                    callback.attempts++;
                    // A negative requestId means no request is outstanding; resetting it to -1
                    // keeps the cancel from running twice for the same request.
                    if (callback.requestId >= 0) {
                        ConnectionsManager
                                .getInstance(account)
                                .cancelRequest(callback.requestId, true);
                        callback.requestId = -1;
                    }
                    callback.pollNext();
                }
                break;
            }
            case 1: {
                int account = callback.account;
                if (callback.active) {
                    // Only one traces request runs at a time; while tracesRequestId is
                    // non-negative, a repeat run sends nothing.
                    if (callback.tracesRequestId < 0) {
                        // The attempt number is captured now and passed to the callback, so the
                        // callback can tell which attempt a response belongs to.
                        int attempt = ++callback.tracesAttempts;
                        TL_toncenter.performApiRequest request = new TL_toncenter.performApiRequest();
                        request.endpoint = "/api/v3/traces";
                        String query = "msg_hash=" + Uri.encode(callback.msgHash) + "&include_actions=false";
                        request.query = query;
                        byte none = 0;
                        ConnectionsManager instance = ConnectionsManager.getInstance(account);
                        EmptyRequestOptions nonQuickRequestOptions = new EmptyRequestOptions(none);
                        WalletPollingCallback worker = new WalletPollingCallback(callback, attempt, (byte) 1);
                        int sendRequestTyped = instance.sendRequestTyped(request, nonQuickRequestOptions, worker,
                                MessagesController.getInstance(account).requestQueue, 0);
                        callback.tracesRequestId = sendRequestTyped;
                    }
                }
                break;
            }
            default: {
                if (callback.active) {
                    int attempt = ++callback.attempts;

                    TL_wallet.getTransactionsByMsgHash request = new TL_wallet.getTransactionsByMsgHash();
                    request.msg_hash.add(callback.msgHash);

                    // The timeout is armed before the request is sent, and the 45000 ms delay
                    // matches the interval named in the log line.
                    AndroidUtilities.runOnUIThread(callback.timeoutRunnable, 45_000);

                    ConnectionsManager instance = ConnectionsManager.getInstance(callback.account);
                    // The returned id is stored so a timeout can cancel this request.
                    callback.requestId = instance.sendRequestTyped(request, new EmptyRequestOptions((byte) 0),
                            new WalletPollingCallback(callback, attempt, (byte) 0));
                }
                break;
            }
        }
    }
}
