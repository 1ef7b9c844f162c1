/*
 * Scroll listener whose mode decides how the target is read: mode 0 hides a chat host's text
 * selector when it is showing, and other modes request relayout of an animated layout.
 */
package unnamed;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
  public final byte mode;
  public final Object target;

  public ScrollChangeListener(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    byte mode = this.mode; final Object target = this.target;
    switch (mode) {
      default:
        // relayout while the animation runs, or once finished while any item is not ready yet
        AnimatedLayout layout = (AnimatedLayout) target;
        float progress = layout.progress;
        if (progress > 0.0f && progress < 1.0f) { layout.requestLayout();return;}
        // A progress of 0 or less returns without a layout; from 1 up, the loop stops at the first
        // item that is not ready.
        if (progress < 1.0f) return;
        for (int j = 0; j < layout.itemCount; j++) {
          if (!layout.isItemReady(j)) {
            layout.requestLayout();
            return;
          }
        }
        break;
      case 0:
      // In this mode the target must be a ChatHost2, or the cast throws.
      unnamed.ChatHost2 host = (unnamed.ChatHost2) target;
      TextSelector selector = host.textSelector;
        if (selector != null && selector.isShowing()) selector.hide();
        break;
    }
  }
}
