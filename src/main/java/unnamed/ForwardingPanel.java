/*
 * Chat fragment that hands its visibility changes to a PanelHost.
 */
package unnamed;

import android.os.Bundle;

public final class ForwardingPanel extends ChatFragment3 {
    public final PanelHost callbacks;

    public ForwardingPanel(PanelHost host, Bundle bundle) {
        super(bundle);
        this.callbacks = host;
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        callbacks.onPanelVisibilityChanged(z);
    }

    /**
     * Left empty, so navigation bar color requests have no effect here.
     */
    @Override
    public final void setNavigationBarColor(int i) {
    }
}
