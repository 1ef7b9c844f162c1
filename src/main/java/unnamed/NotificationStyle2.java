/*
 * Builds an expanded notification style: type 0 acts as a big-text style and every other type as
 * an inbox style. The style's text or lines live in the shared content field. The setters fill the
 * title, summary and content, apply copies them onto the platform builder, and getCompatTemplate
 * returns the matching androidx style class name.
 */
package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

import java.util.ArrayList;

public final class NotificationStyle2 extends NotificationStyle {

    public final byte styleType;
    /**
     * Holds the big text for type 0; for type 1 it holds the line list created in the constructor.
     */
    public Object content;

    public NotificationStyle2(byte type) {
        styleType = type;
        switch (styleType) {
            case 1:
                content = new ArrayList<CharSequence>();
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor notificationBuilder) {
        switch (styleType) {
            case 0: {
                Notification.Builder builder = notificationBuilder.getBuilder();
                // Building the platform style with the builder attaches it to that builder, so the
                // returned object need not be kept.
                Notification.BigTextStyle style = new Notification.BigTextStyle(builder).setBigContentTitle(title).bigText((CharSequence) content);
                // The summary is applied once setSummaryText has been called, even if the text it
                // set is null.
                if (summaryEnabled) {
                    style.setSummaryText(summary);
                }
                break;
            }
            default: {
                Notification.Builder builder = notificationBuilder.getBuilder();
                Notification.InboxStyle style = new Notification.InboxStyle(builder).setBigContentTitle(title);
                if (summaryEnabled) {
                    style.setSummaryText(summary);
                }
                final ArrayList<CharSequence> lines = (ArrayList<CharSequence>) content;
                // Lines are added in the order addLine received them.
                for (CharSequence line : lines) {
                    style.addLine(line);
                }
                break;
            }
        }
    }

    @Override
    public final String getCompatTemplate() {
        switch (styleType) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }

    /**
     * Null strings are skipped. Content must already be the line list, which holds only for type
     * 1.
     */
    public final void addLine(String s) {
        if (s != null) {
            final ArrayList<CharSequence> lines = (ArrayList<CharSequence>) content;
            lines.add(NotificationPayload.toCharSequence(s));
        }
    }

    public final void setBigText(String s) {
        // Replaces content outright, so it fits type 0, where content is the big text.
        content = NotificationPayload.toCharSequence(s);
    }

    public final void setBigContentTitle(String s) {
        title = NotificationPayload.toCharSequence(s);
    }

    public final void setSummaryText(String s) {
        summary = NotificationPayload.toCharSequence(s);
        summaryEnabled = true;
    }
}
