/*
 * Type 0, set by the callback-first constructor, hands the string straight to the callback. Type 1
 * renders the string into a 240dp QR frame. It then posts a DelayedAction carrying the callback
 * and the frame to the UI thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class StringCallbackTask implements Runnable {
   public final byte type;
   public final String text;
   public final Acceptor callback;

   public StringCallbackTask(String text, Acceptor callback) {
      this.type = 1;
      this.text = text;
      this.callback = callback;
   }

   public StringCallbackTask(Acceptor callback, String text) {
      this.type = 0;
      this.callback = callback;
      this.text = text;
   }

   public final void run() {
      byte type = this.type;
      Acceptor callback = this.callback;
      String text = this.text;
      switch (type) {
         case 0:
            callback.accept(text);
            break;
         default:
            // The frame is built on whichever thread runs this task; only the delivery to the
            // callback moves to the UI thread.
            BitmapState frame = QrConfettiView.createQrFrame(text, AppUtils.dpToPx(240.0F), ColorMode.STANDARD, 0.75F, null);
            AndroidUtilities.runOnUIThread(new DelayedAction(callback, frame, (byte)26));
      }

   }
}
