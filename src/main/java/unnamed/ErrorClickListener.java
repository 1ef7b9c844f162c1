/*
 * Click listener that copies its text to the clipboard and then shows a simple notification with a
 * localized message through the host. The mode byte selects a branch, but all three branches do
 * the same copy and notification, so every mode behaves identically.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class ErrorClickListener implements View.OnClickListener {

    public final String text;
    public final GiftDepositHost host;
    public final byte mode;

    public ErrorClickListener(final GiftDepositHost host, final String text, final byte mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AndroidUtilities.addToClipboard(text);
                // The copy happens before the notification is built, so the text is on the
                // clipboard even if building or showing the notification throws.
                host.getNotifications().createSimple(2131820602, 36,
                        LocaleController.getString(2131740845, null)).show(false);
                break;
            }
            case 1: {
                AndroidUtilities.addToClipboard(text);
                host.getNotifications().createSimple(2131820602, 36,
                        LocaleController.getString(2131740845, null)).show(false);
                break;
            }
            default: {
                AndroidUtilities.addToClipboard(text);
                host.getNotifications().createSimple(2131820602, 36,
                        LocaleController.getString(2131740845, null)).show(false);
                break;
            }
        }
    }
}
