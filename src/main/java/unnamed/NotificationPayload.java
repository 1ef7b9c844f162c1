/*
 * The notification builder's text helper that the notification styles call: a text set on a
 * notification is cut to the builder's limit of 5120 characters, as the compat builder does.
 */
package unnamed;

public final class NotificationPayload {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public static CharSequence toCharSequence(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }
}
