/*
 * Runnable that puts a SystemForegroundService into the foreground with a given notification id,
 * notification and foreground service type. It captures all four values at construction and
 * applies them when run. This lets the start happen on whatever thread or handler runs it.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {

    @NonNull
    public final SystemForegroundService mService;

    public final int mNotificationId;

    @NonNull
    public final Notification mNotification;

    public final int mForegroundServiceType;

    public ForegroundStartRunnable(
            @NonNull
            SystemForegroundService service,
            int notificationId,
            @NonNull
            Notification notification,
            int foregroundServiceType) {
        mService = service;
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // The three-argument startForeground, which takes a service type, exists from API 29.
        // Older releases use the two-argument form, and the type is ignored there.
        if (Build.VERSION.SDK_INT >= 29) {
            mService.startForeground(mNotificationId, mNotification, mForegroundServiceType);
        } else {
            mService.startForeground(mNotificationId, mNotification);
        }
    }
}
