/*
 * Runs a callback in a way chosen by the mode byte. Modes 0 and 1 just call the callback with 0,
 * and every other mode first shows a short localized toast and then calls it.
 */
package unnamed;

import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

public final class CallbackRunnable implements Runnable {
    public final byte mode;
    public final Callback3 callback;

    public CallbackRunnable(Callback3 callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte action = this.mode;
        Callback3 callback = this.callback;
        switch (action) {
            case 0: {
                callback.run(0L);
                return;
            }

            case 1: {
                callback.run(0L);
                return;
            }
        }
        // Uses the application context, so the toast does not need a live activity.
        Toast.makeText(
                        ApplicationLoader.applicationContext,
                        LocaleController.getString(2131748072, null),
                        Toast.LENGTH_SHORT)
                .show();
        callback.run(0L);
    }
}
