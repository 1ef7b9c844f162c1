/*
 * Reacts to a dialog dismissal in one of two ways, chosen by which constructor built the handler.
 * With a Host and DrawableView2, kind 0 targets the footer and any other kind targets the
 * secondary panel. If the host's settings are disabled, the view performs an action and that
 * panel's controller refreshes; otherwise the view's state is reset to 0. With a LaunchActivity,
 * mode 0 clears dialogShown, and any other mode schedules a LaunchActivityTask in mode 2 on the UI
 * thread after 30000 ms, which is 30 seconds.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.content.DialogInterface;

import org.telegram.ui.LaunchActivity;

public final class DismissHandler implements android.content.DialogInterface.OnDismissListener {
    public final byte mode;
    public final LaunchActivity activity;
    public final byte kind;
    public final Host host;
    public final DrawableView2 view;

    /**
     * Host and view stay null here, which sends onDismiss down the activity path.
     */
    public DismissHandler(LaunchActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.kind = 0;
        this.host = null;
        this.view = null;
    }

    public DismissHandler(Host host, DrawableView2 view, byte kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
        this.mode = 0;
        this.activity = null;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        // Only the Host constructor sets host; such an instance runs the host's footer/panel body.
        if (this.host != null) {
        Host host = this.host;
        DrawableView2 view = this.view;
        switch (kind) {
            case 0:
                if (!host.settings.isEnabled()) {
                    view.performAction(86);
                    host.footer.controller.refresh();
                } else {
                    view.setState(0, false, false);
                }
                break;
            default:
                if (!host.settings.isEnabled()) {
                    view.performAction(85);
                    host.secondaryPanel.controller.refresh();
                } else {
                    view.setState(0, false, false);
                }
                break;
        }
        return;
        }
        String tag = LaunchActivity.TAG;
        LaunchActivity activity = this.activity;
        switch(mode) {
            case 0: {
                activity.dialogShown = false;
                break;
            }
            default: {
                AndroidUtilities.runOnUIThread(new LaunchActivityTask(activity, (byte) 2), 30000L);
            }
        }
    }
}
