/*
 * Serves a GroupCallDialog as both insets listener and change listener. New window insets are
 * stored on the dialog and its container is laid out again. A change event ends any running call,
 * closes the dialog and posts callHungUp.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.ActionBar.AlertDialog;

public final class CallDismissHandler implements ChangeListener, OnApplyWindowInsetsListener {
    public final GroupCallDialog dialog;

    public CallDismissHandler(GroupCallDialog groupCallDialog) {
        this.dialog = groupCallDialog;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat rootWindowInsets) {
        this.dialog.screenSizeInfo = rootWindowInsets.getInsets(647);
        this.dialog.container.requestLayout();
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onChanged(AlertDialog alertDialogBase, int i) {
        // Hang-up runs only when a VoIPService exists, but the dialog is dismissed and the
        // notification posted either way.
        if (VoIPService.getSharedInstance() != null) {
            VoIPService.getSharedInstance().hangUp(1);
        }
        this.dialog.dismiss();
        NotificationCenter.getInstance().postNotification(NotificationCenter.callHungUp);
    }
}
