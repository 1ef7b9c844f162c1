/*
 * Keeps a window-manager popup vertically aligned with an anchor view while the anchor's view tree
 * scrolls. Each scroll callback reads the anchor's visible on-screen rect, sets the layout params'
 * y from one of its edges minus offsetPx, and pushes the params back through the WindowManager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class PopupPositionUpdater implements ViewTreeObserver.OnScrollChangedListener {
    public final String positionMode;
    public final AdWebViewBridge popupHost;
    public final int offsetPx;
    public final WindowManager.LayoutParams layoutParams;

    public final WindowManager windowManager;
    public final FrameLayout anchorView;

    public PopupPositionUpdater(FrameLayout anchorView, AdWebViewBridge adView, String positionMode, WindowManager.LayoutParams layoutParams, int offsetPx, WindowManager windowManager) {
        this.anchorView = anchorView;
        this.popupHost = adView;
        this.positionMode = positionMode;
        this.layoutParams = layoutParams;
        this.offsetPx = offsetPx;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        Rect anchorRect = new Rect();
        // Skips the update when no part of the anchor is visible or the ad view has no window
        // token, since updateViewLayout fails for a view not attached to the window manager.
        if (anchorView.getGlobalVisibleRect(anchorRect) && popupHost.getAdView().getWindowToken() != null) {
            String mode = positionMode;
            // Modes "1" and "2" pin the popup to the anchor's bottom edge, others to its top edge.
            if ("1".equals(mode) || "2".equals(mode)) {
                // With an anchor bottom of 900 and offsetPx 40, y becomes 860.
                layoutParams.y = anchorRect.bottom - offsetPx;
            } else {
                layoutParams.y = anchorRect.top - offsetPx;
            }
            windowManager.updateViewLayout(popupHost.getAdView(), layoutParams);
        }
    }
}
