/*
 * A sheet header view that, on each draw, measures how much of itself lies above the host
 * fragment's sheet offset and publishes that value to the host and to its floating panel. While
 * the host's QR view is more than halfway shown, it also swallows touches. It reads the host's
 * sheetOffset, panelProgress and qrView, and writes listBottom, scrollBase, lastTargetY and
 * qrView.progress, so this view and the host share that state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;

public final class SheetDispatchLayout extends BaseHeaderView {
    public final ShareLinkFragment host;

    public SheetDispatchLayout(ShareLinkFragment host, Activity activity, int i, TabSelectListener listener) {
        super(activity, i, listener);
        this.host = host;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        float height = getHeight();
        ShareLinkFragment host = this.host;
        float sheetOffset = host.sheetOffset;
        float top = getTop();
        // Visible part of this view above the sheet's offset
        float visibleHeight = Math.min(height, sheetOffset - (getTranslationY() + top));
        FloatingToolbarView floatingToolbarView = host.panelView;
        if (floatingToolbarView != null) {
            // For example, height 200, sheetOffset 500, top 400 and translationY 0 give min(200,
            // 100) = 100. If the offset is above the view's top, the value is negative.
            floatingToolbarView.listBottom = visibleHeight;
        }
        host.lastTargetY = visibleHeight;
        if (floatingToolbarView != null) {
            // Converts panelProgress into the panel's own horizontal coordinates by subtracting
            // the panel's left edge.
            floatingToolbarView.scrollBase = host.panelProgress - floatingToolbarView.getLeft();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ShareLinkFragment host = this.host;
        AlertDialogHost alertDialogHost = host.qrView;
        // While either progress is past the midpoint, every event is consumed and none reach the
        // children.
        if (alertDialogHost != null && (alertDialogHost.progress > 0.5f || alertDialogHost.swipeProgress > 0.5f)) {
            // Action 1 is ACTION_UP. Lifting the finger resets progress to 0 and redraws the view,
            // but swipeProgress is left unchanged.
            if (motionEvent.getActionMasked() == 1) {
                host.qrView.progress = 0.0f;
                host.qrView.invalidate();
            }
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
