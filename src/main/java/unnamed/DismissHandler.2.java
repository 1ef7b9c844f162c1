package unnamed;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final Host host;
    public final DrawableView2 view;

    public DismissHandler(Host host, DrawableView2 view, byte kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Host host = this.host;
        DrawableView2 view = this.view;
        // Kind 0 works on the footer with action 86. Every other kind works on the secondary panel
        // with action 85.
        switch (kind) {
            case 0:
                // When settings are enabled, the view only resets to state 0.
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
    }
}
