/*
 * Turns this compat style's fields into a platform big-picture notification style when apply is
 * called with the builder accessor. The picture, the optional large icon and the summary text are
 * copied onto a Notification.BigPictureStyle bound to that builder. The API level decides how
 * icons are passed in.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.graphics.drawable.IconCompat;

import org.telegram.messenger.ApplicationLoader;

public final class BigPictureStyleCompat extends NotificationStyle {
    public IconCompat bigPicture;

    public IconCompat bigLargeIcon;

    public boolean showBigLargeIcon;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor compatBuilder) {
        Notification.Builder builder = compatBuilder.getBuilder();
        // The builder is made on the application context.
        Context context = ApplicationLoader.applicationContext;
        Notification.BigPictureStyle b = new Notification.BigPictureStyle(builder).setBigContentTitle(super.title);
        IconCompat iconCompat = this.bigPicture;
        if (iconCompat != null) {
            // From API 31 any icon type is converted with toIcon. On earlier levels only
            // bitmap-typed icons are set, so other types leave the picture unset.
            if (Build.VERSION.SDK_INT >= 31) {
                b.bigPicture(iconCompat.toIcon(context));
            } else if (iconCompat.getType() == IconCompat.TYPE_BITMAP) {
                b = b.bigPicture(this.bigPicture.getBitmap());
            }
        }
        // When the flag is on and no large icon is given, an explicit null bitmap is passed rather
        // than skipping the call.
        if (showBigLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            if (iconCompat2 == null) {
                b.bigLargeIcon((Bitmap) null);
            } else {
                BigPictureHelper.setLargeIcon(b, iconCompat2.toIcon(context));
            }
        }
        if (super.summaryEnabled) {
            b.setSummaryText(super.summary);
        }
        // From API 31 the picture is kept out of the collapsed form and the content description is
        // set to null.
        if (Build.VERSION.SDK_INT >= 31) {
            b.showBigPictureWhenCollapsed(false);
            b.setContentDescription(null);
        }
    }

    @Override
    public final String getCompatTemplate() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

}
