/*
 * Thin static wrappers over Notification.MessagingStyle.Message: one builds a message from text,
 * timestamp and sender, the other attaches a MIME type and URI and returns the message.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages
{
  public static Notification.MessagingStyle.Message createMessage(CharSequence paramCharSequence1, long paramLong, CharSequence paramCharSequence2)
  {
    return new Notification.MessagingStyle.Message(paramCharSequence1, paramLong, paramCharSequence2);
  }
  
  public static Notification.MessagingStyle.Message setMessageData(Notification.MessagingStyle.Message paramMessage, String paramString, Uri paramUri)
  {
    return paramMessage.setData(paramString, paramUri);
  }
}
