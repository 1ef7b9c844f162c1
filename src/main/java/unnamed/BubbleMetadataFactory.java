/*
 * Converts an androidx NotificationCompat.BubbleMetadata into the platform
 * Notification.BubbleMetadata by passing its intent and icon to the framework builder and copying
 * the other settings; a null input yields null.
 */
package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

public abstract class BubbleMetadataFactory {

    public static Notification.BubbleMetadata toBubbleMetadata(NotificationCompat.BubbleMetadata options) {

        if (options == null)
            return null;

        Notification.BubbleMetadata.Builder baseObject = new Notification.BubbleMetadata.Builder(
                options.getIntent(),
                options.getIcon().toIcon(
                        null
                )
        );

        baseObject.setDeleteIntent(options.getDeleteIntent())
                .setAutoExpandBubble(options.getAutoExpandBubble())
                .setSuppressNotification(options.isNotificationSuppressed());

        // A desired height of 0 leaves the builder's height unset instead of passing zero to it.
        if (options.getDesiredHeight() != 0)
            baseObject.setDesiredHeight(options.getDesiredHeight());

        return baseObject.build();
    }
}
