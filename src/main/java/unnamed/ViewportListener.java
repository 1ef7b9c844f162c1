/*
 * Links a DismissableDialog to mode queries and change events. getMode forwards to the dialog.
 * onChanged updates the dialog's region updater, but only on API 31 and later and only when the
 * updater exists.
 */
package unnamed;

import android.os.Build;

public final class ViewportListener implements ModeProvider, ChangeListener {

    public final DismissableDialog host;

    public ViewportListener(DismissableDialog host) {
        this.host = host;
    }

    @Override
    public final int getMode() {
        return host.currentMode();
    }

    @Override
    public final void onChanged(int systemGestureInsets) {
        DismissableDialog dialog = this.host;
        RegionUpdater root = dialog.regionUpdater;
        if (Build.VERSION.SDK_INT >= 31 && root != null) {
            // Insets are refreshed only when flag bit 4 is set. The region is recomputed from the
            // exclusion area and the container's current size on every change that passes the
            // first check.
            if (BitFlags.has(systemGestureInsets, 4)) {
                root.setInsets(dialog.insetsSource.current());
            }

            root.update(dialog.exclusionArea, dialog.containerView.getWidth(), dialog.containerView.getHeight());
        }
    }
}
