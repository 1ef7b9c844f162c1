/*
 * Container view for a sheet fragment. It lets the popup draw behind and over its children,
 * dismisses the sheet on a touch-down above its background, and reports the available height to
 * the popup before measuring. When fullWidth is set, children are measured at the height the popup
 * chose.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public final class PopupLayout2 extends ContainerLayout {
  public final BaseFragment3 popup;
  /**
   * When true, onMeasure swaps the incoming height spec for an exact one taken from
   * popup.containerHeight.
   */
  public final boolean fullWidth;

  public PopupLayout2(final BaseFragment3 popup, final Context context, final boolean b, final boolean b2) {
    super(context);
    this.popup = popup;
    this.fullWidth = b;
  }

  @Override
  public final void dispatchDraw(final Canvas canvas) {
    final BaseFragment3 d = this.popup;
    // Drawing order is popup background, then children, then popup overlay.
    d.drawBehindContent(canvas, this);
    super.dispatchDraw(canvas);
    d.drawOverContent(canvas, this);
  }

  @Override
  public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
    // a tap above the sheet's background dismisses it
    if (motionEvent.getAction() == 0) {
      final float y = motionEvent.getY();
      final DismissibleSheet sheet = this.popup;
      if (y < sheet.backgroundDrawable.getBounds().top) {
        sheet.dismiss();
      }
    }
    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  public final boolean drawChild(final Canvas canvas, final View view, final long n) {
    return super.drawChild(canvas, view, n);
  }

  @Override
  public final void onMeasure(final int n, final int n2) {
    final int size = View.MeasureSpec.getSize(n2);
    final BaseFragment3 d = this.popup;
    // The popup may change containerHeight in onContainerMeasure. For example, a 1920 px spec
    // adjusted to 1200 measures children with EXACTLY (1073741824) 1200 when fullWidth is set.
    d.containerHeight = size;
    d.onContainerMeasure(n, n2);
    super.onMeasure(n, this.fullWidth ? View.MeasureSpec.makeMeasureSpec(d.containerHeight, 1073741824) : n2);
  }
}
