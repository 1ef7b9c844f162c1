/*
 * Keeps one ImageReceiver tied to a host view's window lifecycle and draws it into a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.ImageReceiver;

public abstract class ImageReceiverHolder {

   public final ImageReceiver imageReceiver = new ImageReceiver(null);

   public void attach(View view) {
      ImageReceiver imageReceiver = this.imageReceiver;
      imageReceiver.setParentView(view);
      imageReceiver.onAttachedToWindow();
   }

   public void detach() {
      this.imageReceiver.onDetachedFromWindow();
   }

   public void draw(Canvas canvas, int x, int y) {
      ImageReceiver imageReceiver = this.imageReceiver;
      // The x and y arguments become the width and height, and the image is always drawn from the
      // canvas origin.
      imageReceiver.setImageCoords(0.0F, 0.0F, (float)x, (float)y);
      imageReceiver.draw(canvas, null);
   }
}
