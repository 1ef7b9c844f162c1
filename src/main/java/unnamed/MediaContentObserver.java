/*
 * Content observer whose reaction depends on its mode. Mode 0 sets a speed from the current volume
 * level, and modes other than 0, 1 and 2 set a shared changed flag. Modes 1 and 2 debounce: they
 * cancel any pending MediaController.u2 and schedule a new task 2000 ms later, so a burst of
 * changes runs the task once, 2 s after the last change.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;

public final class MediaContentObserver extends ContentObserver {
    public final byte mode;

    public MediaContentObserver(Handler handler, byte b) {
        super(handler);
        this.mode = b;
    }

    @Override
    public final void onChange(boolean z) {
        byte b = this.mode;
        if (b == 0) {
            AndroidCheck.setSpeed(AndroidCheck.getVolumeLevel());
        } else if (b == 1) {
            super.onChange(z);
            // Both debounce modes use the same u2 slot, so a change seen in one mode cancels a
            // task that the other mode scheduled.
            if (MediaController.u2 != null) {
                AndroidUtilities.cancelRunOnUIThread(MediaController.u2);
            }
            MediaController.u2 = new DeferredTask((byte) 16);
            AndroidUtilities.runOnUIThread(MediaController.u2, 2000L);
        } else if (b != 2) {
            ObserverFlags.changed.set(true);
        } else {
            super.onChange(z);
            if (MediaController.u2 != null) {
                AndroidUtilities.cancelRunOnUIThread(MediaController.u2);
            }
            MediaController.u2 = new ObserverTask(this, (byte) 25);
            AndroidUtilities.runOnUIThread(MediaController.u2, 2000L);
        }
    }
}
