/*
 * Handles replies for a WalletPollingSession, with type choosing the request kind: 0 for a
 * transactions reply, any other value for a chain traces reply. Each reply is dropped unless the
 * session is still active and the matching generation counter equals requestId. A transactions
 * reply with at least one entry updates the wallet and completes the session; otherwise a retry
 * starts. A traces reply that handleTraces accepts completes the session; otherwise the chain poll
 * task is scheduled again ten seconds later.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;

public final class WalletPollingCallback implements BiConsumerCallback {
   public final byte type;
   public final WalletPollingSession session;
   public final int requestId;

   public WalletPollingCallback(WalletPollingSession session, int requestId, byte type) {
      this.type = type;
      this.session = session;
      this.requestId = requestId;
   }

   @Override
   public final void accept(Object result, Object error) {
      byte type = this.type;
      // Placeholder printed in the logs when there is no count or error code.
      Object none = "none";
      boolean handled = false;
      int requestId = this.requestId;
      WalletPollingSession session = this.session;
      switch (type) {
         case 0: {
            TL_wallet.walletTransactions transactions = (TL_wallet.walletTransactions) result;
            TLRPC.TL_error tlError = (TLRPC.TL_error) error;
            // A reply is ignored if its requestId no longer matches transactionsGeneration or if
            // it arrives after the session stopped.
            if (session.active && session.transactionsGeneration == requestId) {
               // Clears the in-flight id and cancels the timeout now that a reply has arrived.
               session.transactionsReqId = -1;
               AndroidUtilities.cancelRunOnUIThread(session.transactionsTimeout);
               DebugLog.debug(new StringBuilder("[gram-wallet-polling] account=")
                  .append(session.account)
                  .append(" msg_hash=")
                  .append(session.msgHash)
                  .append(" transactions=")
                  .append(transactions == null ? "none" : (Object) Integer.valueOf(transactions.transactions.size()))
                  .append(" errorCode=")
                  .append(tlError != null ? Integer.valueOf(tlError.code) : none)
                  .toString());
               if (tlError == null && transactions != null) {
                  PendingTransfer pending = session.pendingTransfer;
                  org.telegram.ui.Wallet.c wallet = pending.wallet;
                  TL_wallet.walletTransaction sentTransaction = pending.transaction;
                  int account = wallet.a_2;
                  org.telegram.ui.Wallet.c.o(transactions.transactions);
                  Iterator<TL_wallet.walletTransaction> iterator = transactions.transactions.iterator();
                  // Only the first transaction is used, and an empty list falls through to the
                  // retry.
                  if (iterator.hasNext()) {
                     TL_wallet.walletTransaction transaction = iterator.next();
                     MessagesController.getInstance(account).putUsers(transactions.users, false);
                     MessagesController.getInstance(account).putChats(transactions.chats, false);
                     wallet.c(sentTransaction, transaction);
                     wallet.J();
                     // Returns right after completing, so no retry follows a success.
                     session.complete();
                     return;
                  }
               }

               // Reached on an error, a null result or an empty list.
               if (session.active && session.transactionsGeneration == requestId) {
                  session.retryTransactions();
               }
            }

            return;
         }
         default: {
            TL_toncenter.apiResponse response = (TL_toncenter.apiResponse) result;
            TLRPC.TL_error tlError = (TLRPC.TL_error) error;
            String msgHash = session.msgHash;
            if (session.active && session.chainGeneration == requestId) {
               // Clears the in-flight chain id before the reply is examined.
               session.chainReqId = -1;
               if (response != null && response.response != null) {
                  try {
                     // A parse error or an exception from handleTraces is logged and leaves
                     // handled false, so polling goes on.
                     handled = session.handleTraces(new JSONObject(response.response.data));
                  } catch (Exception e) {
                     DebugLog.error("[gram-wallet-polling] chain: bad traces response for msg_hash=" + msgHash, e);
                  }
               } else {
                  // A null reply or a null payload is only logged, with the error code or "none".
                  DebugLog.debug(StringBuilderHelper.concat("[gram-wallet-polling] chain: msg_hash=", msgHash, " errorCode=")
                     .append(tlError != null ? Integer.valueOf(tlError.code) : none)
                     .toString());
               }

               if (handled) {
                  session.complete();
               } else {
                  WalletPoller poller = session.chainPollTask;
                  if (session.active) {
                     // Cancelling first leaves at most one pending run of the poll task, and 10000
                     // ms is 10 seconds.
                     AndroidUtilities.cancelRunOnUIThread(poller);
                     AndroidUtilities.runOnUIThread(poller, 10000L);
                  }
               }
            }

            return;
         }
      }
   }
}
