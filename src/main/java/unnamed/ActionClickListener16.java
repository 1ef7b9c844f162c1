/*
 * Handles a tap on a bottom sheet action. A flag fixed at construction picks the branch: either
 * close the sheet and run a callback, or put a button into its loading state and queue a task on
 * the wallet controller for the given wallet id. The task receives a result callback that holds
 * the button, the sheet and a second callback.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Wallet.WalletController;

public final class ActionClickListener16 implements View.OnClickListener {
   public final boolean closeOnly;
   public final BottomSheet dialog;
   public final ThemeLoadCallback onDismiss;
   public final ActionButton loader;
   public final int walletId;
   public final RenderHost callback;

   public ActionClickListener16(final boolean closeOnly, final BottomSheet dialog, final ThemeLoadCallback onDismiss, final ActionButton loader, final int walletId, RenderHost pendingFunction) {
      this.closeOnly = closeOnly;
      this.dialog = dialog;
      this.onDismiss = onDismiss;
      this.loader = loader;
      this.walletId = walletId;
      this.callback = pendingFunction;
   }

   @Override
   public void onClick(final View view) {
      // When the flag is false, the sheet is dismissed first and the callback runs after it.
      if (!this.closeOnly) {
         this.dialog.dismiss();
         this.onDismiss.run();
      } else {
         final ActionButton loader = this.loader;
         // While the button already reports loading, the tap does nothing, so repeated taps cannot
         // queue a second task. The loading state is set before the task is queued.
         if (!loader.loading) {
            loader.setLoading(true);
            final LoadResultCallback resultCallback = new LoadResultCallback(
                     loader,
                     dialog,
                     this.callback,
                     (byte) 0
                  );
            final WalletController controller = WalletController.getInstance(this.walletId);
            controller.enqueue(
               new DispatchTask3(
                  this.walletId,
                  resultCallback,
                  controller,
                  (byte) 7)
            );
         }
      }
   }
}
