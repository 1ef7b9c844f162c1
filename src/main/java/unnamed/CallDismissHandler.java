package unnamed;
import org.telegram.messenger.NotificationCenter;

import android.view.View;

import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.ActionBar.AlertDialog;

public final class CallDismissHandler implements ChangeListener, InsetsListener {
    public final GroupCallDialog dialog;

    public CallDismissHandler(GroupCallDialog groupCallDialog) {
        this.dialog = groupCallDialog;
    }

    @Override // unnamed.InsetsListener
    public final RootWindowInsets onApplyInsets(View view, RootWindowInsets rootWindowInsets) {
        this.dialog.screenSizeInfo = rootWindowInsets.impl.getInsets(647);
        this.dialog.container.requestLayout();
        return RootWindowInsets.CONSUMED;
    }

    @Override // unnamed.ChangeListener
    public final void onChanged(AlertDialog alertDialogBase, int i) {
        if (VoIPService.getSharedInstance() != null) {
            VoIPService.getSharedInstance().hangUp(1);
        }
        this.dialog.dismiss();
        NotificationCenter.getInstance().postNotification(NotificationCenter.callHungUp);
    }
}
