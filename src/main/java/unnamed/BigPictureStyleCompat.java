package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationStyle {
    public IconCompat bigPicture;

    public IconCompat bigLargeIcon;

    public boolean showBigLargeIcon;

    @Override
    public final void apply(CompatBuilder compatBuilder) {
        Notification.Builder builder = (Notification.Builder) compatBuilder.builder;
        Context context = (Context) compatBuilder.context;
        Notification.BigPictureStyle b = new Notification.BigPictureStyle(builder).setBigContentTitle(super.title);
        IconCompat iconCompat = this.bigPicture;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleApi31.setBigPicture(b, IconConverter.toIcon(iconCompat, context));
            } else if (iconCompat.i() == 1) {
                b = b.bigPicture(this.bigPicture.f());
            }
        }
        if (showBigLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            if (iconCompat2 == null) {
                b.bigLargeIcon((Bitmap) null);
            } else {
                BigPictureHelper.setLargeIcon(b, IconConverter.toIcon(iconCompat2, context));
            }
        }
        if (super.summaryEnabled) {
            b.setSummaryText(super.summary);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(b, false);
            BigPictureStyleApi31.setContentDescription(b, null);
        }
    }

    @Override
    public final String getCompatTemplate() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

}
