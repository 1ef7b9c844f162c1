/*
 * Static pass-through to MessagingStyle.addHistoricMessage, returning the same style so calls can
 * chain.
 */
package unnamed;

import android.app.Notification;

public abstract class HistoricMessageHelper {
    public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle style, Notification.MessagingStyle.Message message) {
        return style.addHistoricMessage(message);
    }
}
