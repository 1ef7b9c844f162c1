package unnamed;

import android.app.Notification;

public abstract class BubbleMetadataFactory {

    public static Notification.BubbleMetadata toBubbleMetadata(BubbleOptions options) {

        // A null options object yields no bubble metadata, so the notification is built without a
        // bubble.
        if (options == null)
            return null;

        Notification.BubbleMetadata.Builder baseObject = new Notification.BubbleMetadata.Builder(
                options.intent,
                IconConverter.toIcon(
                        options.icon,
                        null
                )
        );

        // bit 0 of flags: auto-expand the bubble, bit 1: suppress the notification
        baseObject.setDeleteIntent(null)
                .setAutoExpandBubble((options.flags & 1) != 0)
                .setSuppressNotification((options.flags & 2) != 0);

        // Zero means no height was requested, so the builder keeps its own default height.
        if (options.desiredHeight != 0)
            baseObject.setDesiredHeight(options.desiredHeight);

        return baseObject.build();
    }
}
