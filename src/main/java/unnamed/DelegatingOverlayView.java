/*
 * FrameLayout that serves as an OverlayHost by forwarding drawOverlay, getRect and
 * setDrawingFromOverlay unchanged to the wrapped host, and takes its Context from that host.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class DelegatingOverlayView extends FrameLayout implements OverlayHost {
  public final OverlayHost delegate;

  public DelegatingOverlayView (OverlayHost delegate) {
    // The delegate cannot be null, because its Context is read here before the field is even
    // assigned.
    super(delegate.getContext());
    this.delegate = delegate;
  }

  @Override
  public final float drawOverlay (Canvas canvas, RectF viewport, float threshold, RectF secondaryViewport, float progress) {
    return delegate.drawOverlay(canvas, viewport, threshold, secondaryViewport, progress);
  }

  @Override
  public RectF getRect () {
    return delegate.getRect();
  }

  @Override public void setDrawingFromOverlay (boolean drawingFromOverlay) {
    delegate.setDrawingFromOverlay(drawingFromOverlay);
  }
}
