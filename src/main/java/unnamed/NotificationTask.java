/*
 * Runs one action of a downloads screen chosen by the type byte. Type 0 shows a short localized
 * toast. Type 1 registers the host with its notification center for six notification ids and then
 * calls autoDownloadVisible(). Every other type removes the host from those same six ids. The
 * registering and removing branches should list identical ids, or the host would stay registered
 * for an id.
 */
package unnamed;

import android.widget.Toast;

import org.telegram.messenger.LocaleController;

public final class NotificationTask implements Runnable {
    public final byte type;
    public final DownloadsFragment host;

    public NotificationTask(DownloadsFragment host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        final byte action = this.type;
        final DownloadsFragment host = this.host;
        switch (action) {
            // Duration 0 is Toast.LENGTH_SHORT.
            case 0:
                Toast.makeText(
                                host.getParentActivity(),
                                LocaleController.formatString(2131752357, "CacheEmpty", null),
                                0)
                        .show();
                return;

            case 1:
                host.getNotificationCenter().addObserver(host, 144);
                host.getNotificationCenter().addObserver(host, 143);
                host.getNotificationCenter().addObserver(host, 142);
                host.getNotificationCenter().addObserver(host, 141);
                host.getNotificationCenter().addObserver(host, 136);
                host.getNotificationCenter().addObserver(host, 137);
                host.autoDownloadVisible();
                return;

            // Covers every type other than 0 and 1 and mirrors the ids added in case 1.
            default:
                host.getNotificationCenter().removeObserver(host, 144);
                host.getNotificationCenter().removeObserver(host, 143);
                host.getNotificationCenter().removeObserver(host, 142);
                host.getNotificationCenter().removeObserver(host, 141);
                host.getNotificationCenter().removeObserver(host, 136);
                host.getNotificationCenter().removeObserver(host, 137);
        }
    }
}
