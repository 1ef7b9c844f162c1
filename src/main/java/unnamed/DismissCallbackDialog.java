/*
 * Dialog that passes its arguments to BaseDialog2, with null in the last slot, and runs onDismiss
 * after every dismiss(), once the base dismissal has finished.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class DismissCallbackDialog extends BaseDialog2 {
   public final Runnable onDismiss;

	public DismissCallbackDialog(Activity activity, String title, String confirmText, CharSequence infoText, ArrayList chipItems, TLRPC.InputPeer peer, int requestCode, boolean notify, Runnable onDismiss) {
      super(activity, title, confirmText, infoText, chipItems, peer, requestCode, notify, null);
      this.onDismiss = onDismiss;
   }

	@Override
   public final void dismiss() {
      super.dismiss();
      this.onDismiss.run();
   }
}
