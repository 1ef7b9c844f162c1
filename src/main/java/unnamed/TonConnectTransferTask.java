/*
 * Runnable that starts a wallet transfer for a user unless the session was dismissed first, and
 * releases the wallet connection afterwards. Every input is captured at construction and forwarded
 * either to prepareTonConnectTransfer or to the TransferPreparedCallback built here for it.
 */
package unnamed;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.WalletBridge;
import org.telegram.ui.Wallet.WalletEngine2;

public final class TonConnectTransferTask implements Runnable {
   public final ConfirmController session;
   public final WalletEngine2 walletEngine;
   public final WalletAccount connection;
   public final DepositPayloadInfo transferCallback;
   public final TLRPC.User user;
   public final int accountIndex;
   public final WalletBridge walletBridge;
   public final PagedBottomSheet2 sendRequest;
   public final String widgetTag;
   public final byte[] publicKey;
   public final byte[] secretKey;
   public final RenderHost resultHandler;

   public TonConnectTransferTask(ConfirmController session, WalletEngine2 walletEngine, WalletAccount connection, DepositPayloadInfo transferCallback, TLRPC.User user, int accountIndex, WalletBridge walletBridge, PagedBottomSheet2 sendRequest, String widgetTag, byte[] publicKey, byte[] secretKey, RenderHost resultHandler) {
      this.session = session;
      this.walletEngine = walletEngine;
      this.connection = connection;
      this.transferCallback = transferCallback;
      this.user = user;
      this.accountIndex = accountIndex;
      this.walletBridge = walletBridge;
      this.sendRequest = sendRequest;
      this.widgetTag = widgetTag;
      this.publicKey = publicKey;
      this.secretKey = secretKey;
      this.resultHandler = resultHandler;
   }

   @Override
   public final void run() {
      WalletAccount connection = this.connection;
      // The connection is closed whether or not the transfer was started.
      try {
         // dismissed is read once here, so a dismissal after this check does not stop the request.
         if (!this.session.dismissed) {
            // The request id is "widget:", the user id, a colon and a random long, so user 42
            // gives "widget:42:" followed by the random number, and each run draws a new random
            // suffix.
            this.walletEngine.prepareTonConnectTransfer(connection, this.transferCallback, "widget:" + this.user.id + ":" + Utilities.random.nextLong(),
                  new TransferPreparedCallback(this.accountIndex, this.walletBridge, this.sendRequest, this.session, this.widgetTag, this.publicKey, this.secretKey, this.resultHandler));
         }
      } finally {
         // close also runs when the session check or prepareTonConnectTransfer throws.
         connection.close();
      }
   }
}
