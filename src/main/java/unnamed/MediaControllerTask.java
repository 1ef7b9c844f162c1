/*
 * Posts a mediaVolumeChanged notification for the MediaController held by the wrapped runnable,
 * carrying that controller's playing object and the stored volume.
 */
package unnamed;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;

public final class MediaControllerTask implements Runnable {
    public final DismissRunnable mediaController;
    public final double volume;

    public MediaControllerTask(DismissRunnable dismissRunnable, double d) {
        this.mediaController = dismissRunnable;
        this.volume = d;
    }

    @Override
    public final void run() {
        // The runnable's target must be a MediaController, or this cast throws ClassCastException.
        MediaController mediaController = (MediaController) this.mediaController.target;
        NotificationCenter.getInstance(mediaController.currentAccount).postNotificationName(NotificationCenter.mediaVolumeChanged, mediaController.playingObject, this.volume);
    }
}
