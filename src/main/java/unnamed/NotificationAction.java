/*
 * Holds one notification action: its title, intent, extras, remote inputs and behaviour flags,
 * plus an icon that can be rebuilt on demand.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction
{
    public IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final boolean showsUserInterface;
    public final RemoteInput[] remoteInputs;
    public final byte semanticAction;
    /**
     * Stays 0 unless the constructor is given a resource icon; getIcon treats 0 as no id to
     * rebuild from.
     */
    public int iconResId;
    public boolean allowGeneratedReplies = true;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction,
                              boolean allowGeneratedReplies)
    {
        this.icon = icon;

        // Resource-backed icons are remembered by id so they can be recreated lazily.
        if (null != icon && icon.getType() == IconCompat.TYPE_RESOURCE)
        {
            this.iconResId = icon.getResId();
        }

        this.title = NotificationPayload.toCharSequence(title);
        this.actionIntent = intent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        // Narrowed to a byte, so values outside -128 to 127 wrap.
        this.semanticAction = (byte)semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
    }

    public final IconCompat getIcon()
    {
        // A new icon is built from iconResId and cached in the field only when the icon is null
        // and an id was recorded. Otherwise the field is returned as it is, possibly null.
        if (null == this.icon && this.iconResId != 0)
        {
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }

        return this.icon;
    }
}
