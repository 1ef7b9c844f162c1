/*
 * Uses one listener class to forward a global-layout callback to several kinds of target. The kind
 * byte chooses the cast and the action: it runs a runnable, calls onLayout, corrects the stored
 * display height, pushes a redraw deadline on one of two fragments, or refreshes a popup.
 */
package unnamed;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.ui.LaunchActivity;

public final class DispatchingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final byte kind;
  public final Object target;

  public DispatchingLayoutListener(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onGlobalLayout() {
    // A kind that does not match its target's type fails with a ClassCastException. Any value not
    // listed here goes to the popup branch.
    switch (this.kind) {
      case 0:
        ((TaggedRunnable) target).run();
        return;
      case 1:
        Runnable2 runnable2 = (Runnable2) this.target;
        runnable2.onLayout();
        return;
      case 2:
        View decorView = (View) this.target;
        String tag = LaunchActivity.logTag;
        StringBuilder pb = StringFormat.begin(decorView.getMeasuredHeight(),
           "height = ", " displayHeight = ");
        Point s = AndroidUtilities.displaySize;
        AlertPresenter.logAppended(s.y, pb);
        // Shrink the stored display height when the measured view is slightly smaller than it.
        int rect_bottom = decorView.getMeasuredHeight() - AndroidUtilities.topInset -
           AndroidUtilities.bottomInset;
        // For example, with a measured height of 2100, a topInset of 80, a bottomInset of 48,
        // dp(100)=275 and a display y of 2000, rect_bottom is 1972. Since 1972 < 2000 and 1972+275
        // > 2000, y becomes 1972. Smaller gaps of dp(100) or more are left alone.
        if (rect_bottom > AndroidUtilities.dp(100.0f) && rect_bottom < s.y &&
           AndroidUtilities.dp(100.0f) + rect_bottom > s.y) {
          // This writes into the shared AndroidUtilities.displaySize object, so the change applies
          // to every reader of it.
          s.y = rect_bottom;
          if (BuildFlags.logsEnabled) {
            StringBuilder pb2 = new StringBuilder("fix display size y to ");
            AlertPresenter.logAppended(s.y, pb2);
          }
        }
        return;
      case 3:
        long uptime = SystemClock.elapsedRealtime();
        DownloadsFragment downloadsFragment = (DownloadsFragment) target;
        // Sets classGuidValue to a point 1500 ms ahead on the elapsedRealtime clock, then asks the
        // root layout to redraw.
        downloadsFragment.classGuidValue = uptime + 1500;
        downloadsFragment.rootLayout.invalidate();
        return;
      case 4:
        uptime = SystemClock.elapsedRealtime();
        ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) target;
        themeEditorFragment.layoutDeadline = uptime + 1500;
        themeEditorFragment.contentView.invalidate();
        return;
      default:
        PopupWindow popupWindow = ((PopupHolder2) target).popupWindow;
        // The popup is refreshed only while it exists and is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
          ((PopupHolder2) target).refreshPopup();
        }
        return;
    }
  }

}
