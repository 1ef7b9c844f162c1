/*
 * A camera preview that draws its content clipped to a circle and passes each amplitude reading to
 * a wave view owned by the parent dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import org.telegram.messenger.camera.CameraView;

public final class CircleCameraView extends CameraView {
  public final ProxyCheckDialog parent;
  public final Path clipPath = new Path();
  public CircleCameraView(ProxyCheckDialog parent, Context context) {
    super(context, true, false);
    this.parent = parent;
  }
  @Override
  public final boolean square() {
    return true;
  }
  @Override
  public final void dispatchDraw(Canvas canvas) {
    canvas.save();
    // The same Path is rewound and refilled on each draw rather than allocated anew.
    Path path = clipPath;
    path.rewind();
    // The circle is centred in the view with a radius of half the shorter side. For example, a
    // 300x200 view gets radius 100 centred at (150, 100).
    path.addCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F, Math.min((float) getWidth() / 2.0F, (float) getHeight() / 2.0F), Path.Direction.CW);
    canvas.clipPath(path);
    super.dispatchDraw(canvas);
    canvas.restore();
  }
  /**
   * The parent is cast to TextSelectionController, so it must be that subtype, or a
   * ClassCastException is thrown.
   */
  @Override
  public final void receivedAmplitude(double amplitude) {
    ((TextSelectionController) parent).waveView.setAmplitude(amplitude);
  }
}
