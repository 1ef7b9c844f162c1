/*
 * On dialog completion, stores a choice in the first slot of a shared one-element array and then
 * runs the callback, so the callback can read the new value: action 0 writes false and any other
 * action writes true.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class FlagSettingCallback implements ChangeListener {
    public final byte action;
    public final boolean[] flags;
    public final Callback13 callback;

    public FlagSettingCallback(boolean[] flags, Callback13 callback, byte action) {
        this.action = action;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public final void onFinished(AlertDialog dialog, int which) {
        byte action = this.action;
        Callback13 callback = this.callback;
        boolean[] flags = this.flags;
        switch (action) {
            case 0:
                flags[0] = false;
                callback.run();
                return;
            default:
                flags[0] = true;
                callback.run();
                return;
        }
    }
}
