/*
 * Runnable that carries a message object, an id and a text, and on run either posts notification
 * 116 with them or passes them to PlayerController.update, as actionKind chooses.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;

public final class DeferredTask3 implements Runnable {
   public final byte actionKind;
   public final MessageObject target;
   public final long dialogId;
   public final String text;

   public DeferredTask3(MessageObject target, long messageId, String text, byte actionKind) {
      this.actionKind = actionKind;
      this.target = target;
      this.dialogId = messageId;
      this.text = text;
   }

   @Override
   public final void run() {
      byte updateKind = this.actionKind;
      String message = this.text;
      long remoteFileId = this.dialogId;
      MessageObject what = this.target;
      // Only actionKind 0 posts the notification, with both trailing flags TRUE, and every other
      // value goes to PlayerController.update.
      switch (updateKind) {
         case 0:
            NotificationCenter.getInstance(what.currentAccount).postNotification(116, new Object[]{what, remoteFileId, message, Boolean.TRUE, Boolean.TRUE});
            break;
         default:
            PlayerController.update(what, remoteFileId, message);
      }
   }
}
