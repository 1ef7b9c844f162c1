/*
 * Sets a progress value on an AlertDialog when run, so the update can be queued and run later; the
 * type byte only decides whether a null dialog is checked for, and any exception from setProgress
 * is logged instead of thrown.
 */
package unnamed;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Runs a callback with a value, logging any exception. Type 0 calls the
 * callback directly; other types skip a null callback.
 */
public final class DelayedCallbackRunnable implements Runnable {
    public final byte type;
    public final AlertDialog callback;
    public final int value;

    public DelayedCallbackRunnable(AlertDialog callback, int value, byte type) {
        this.type = type;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        byte type = this.type;
        int value = this.value;
        AlertDialog callback = this.callback;
        switch (type) {
            case 0:
                {
                    String[] values = MediaController.projectionColumns;
                    try {
                        // With no null check here, a null callback throws NullPointerException
                        // inside the try, so type 0 logs it through FileLog instead of skipping
                        // it.
                        callback.setProgress(value);
                    } catch (Exception e) {
                        FileLog.logException(e);
                    }
                }
                break;

            default:
                int envoy_value = SafeModeActivity.DEFAULT_FLAGS;
                {
                    // Any other type returns without logging when the dialog is null.
                    if (callback != null) {
                        try {
                            callback.setProgress(value);
                        } catch (Exception e) {
                            FileLog.logException(e);
                        }
                    }
                }
                break;
        }
    }
}
