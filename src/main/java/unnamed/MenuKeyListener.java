/*
 * Serves a PopupController both as a key listener that dismisses its popup on Back and as a dialog
 * click listener that forwards to the controller's callbacks: confirm for kind 0, cancel for any
 * other kind.
 */
package unnamed;

import android.view.KeyEvent;

import org.telegram.ui.ActionBar.AlertDialog;

public final class MenuKeyListener implements ChangeListener, KeyListener3 {
    public final PopupController owner;
    public final byte kind;

    public MenuKeyListener(PopupController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onKeyEvent(KeyEvent event) {
        // Only the first press of Back counts, so held-key repeats do not trigger another dismiss,
        // and a popup that is not showing is left alone.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (owner.popup.isShowing()) {
                owner.popup.dismiss(true);
            }
        }
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        switch (kind) {
            case 0: {
                // callbacks may be null, in which case the click does nothing.
                DialogCallbacks callback = owner.callbacks;
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            default:
                DialogCallbacks callback = owner.callbacks;
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }
}
