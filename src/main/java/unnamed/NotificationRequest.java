/*
 * Bundles everything needed to post one dialog notification, and posts it with show(). The fields
 * are captured once in the constructor. show() first tries the system notification manager, and on
 * a SecurityException it passes those same fields back to
 * MessagesController.showDialogNotification.
 */
package unnamed;

import android.net.Uri;

import androidx.core.app.NotificationCompat;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class NotificationRequest {

  public final MessagesController notifier;
  public final int notificationId;
  public final long dialogId;
  public final String title;
  public final TLRPC.User user;
  public final TLRPC.Chat chat;
  public final NotificationCompat.Builder payload;
  public final long time;
  public final String text;
  public final long[] vibratePattern;
  public final int flags;
  public final Uri sound;
  public final byte priority;
  public final boolean silent;
  public final boolean important;
  public final boolean fromBubble;
  public final byte groupMode;
  public final boolean isChannel;

  public NotificationRequest(MessagesController notifier, int notificationId, long dialogId,
                      boolean isChannel, String title, TLRPC.User user, TLRPC.Chat chat, NotificationCompat.Builder payload, long time, String text,
                      long[] vibratePattern, int flags, Uri sound, int priority, boolean silent, boolean important, boolean fromBubble, int groupMode) {
    this.notifier = notifier;
    this.time = time;
    this.text = text;
    this.vibratePattern = vibratePattern;
    this.flags = flags;
    this.sound = sound;
    // priority and groupMode are narrowed to bytes, so an argument outside -128..127 wraps. For
    // example, 200 is stored as -56, and that narrowed value is what the fallback receives.
    this.priority = (byte) priority;
    this.silent = silent;
    this.important = important;
    this.fromBubble = fromBubble;
    this.groupMode = (byte) groupMode;
    this.notificationId = notificationId;
    this.title = title;
    this.user = user;
    this.chat = chat;
    this.payload = payload;
    this.dialogId = dialogId;
    this.isChannel = isChannel;
  }

  public final void show() {
    NotificationCompat.Builder payload = this.payload;
    boolean logsEnabled = BuildFlags.logsEnabled;
    int notificationId = this.notificationId;
    // The debug line, with the id, dialog, user and chat, is built only when logging is enabled,
    // which avoids the string work otherwise.
    if (logsEnabled) {
      Logger2.debug(StringFormat.begin(notificationId, "show dialog notification with id ", " ").append(this.dialogId).append(" user=").append(this.user).append(" chat=").append(this.chat).toString());
    }

    try {
      // A null tag means the notification is keyed by notificationId alone, so posting again with
      // the same id replaces the earlier one.
      MessagesController.notificationManager.notify((String) null, notificationId, payload.build());
    } catch (SecurityException securityException) {
      // Only SecurityException is caught here. Any other failure while building or posting reaches
      // the caller.
      Logger2.error(securityException);
      // Posting was refused; hand the request back to the notifier to show it another way.
      this.notifier.showDialogNotification(payload,
         this.dialogId, this.time, this.text, this.vibratePattern, this.flags, this.sound, this.priority,
         this.silent, this.important, this.fromBubble, this.groupMode);
    }
  }
}
