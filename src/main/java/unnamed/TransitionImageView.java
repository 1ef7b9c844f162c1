/*
 * Positions the receiver by summing the offsets of the three nested host views x, y and N, and
 * keeps its own fade alpha separate from the receiver's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.ImageReceiver;

// Draws the image receiver over the host's target view, fading it in frame by frame.
public final class TransitionImageView
extends ImageReceiverLayout {
    public ImageReceiver imageReceiver;
    public float imageAlpha;
    public final org.telegram.ui.Components.q host;

    public TransitionImageView(final org.telegram.ui.Components.q host, final Context context) {
        super(context);
        this.host = host;
        this.setWillNotDraw(false);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        final org.telegram.ui.Components.q host = this.host;
        final View middle = host.y;
        final View outer = host.x;
        final View target = host.N;
        // Children are drawn first so the image lands above them; nothing more is drawn while no
        // receiver is set.
        super.dispatchDraw(canvas);
        if (this.imageReceiver == null) return;
        // Each frame adds 0.064 and requests another frame, so a fade from 0 takes 16 frames: 15
        // steps reach 0.96 and the 16th caps at 1.
        if (this.imageAlpha < 1f) {
            this.imageAlpha = Math.min(1f, this.imageAlpha + 0.064f);
            this.invalidate();
        }
        canvas.save();
        canvas.translate((float)(outer.getLeft() + middle.getLeft() + target.getLeft()), (float)(outer.getTop() + middle.getTop() + target.getTop()));
        if (this.imageReceiver.imageW != target.getWidth()) {
            // Scales imageW onto the target width, e.g. imageW 200 and width 100 give 0.5.
            final float n = target.getWidth() / (float)this.imageReceiver.imageW;
            canvas.scale(n, n);
        }
        // The translate comes after the scale, so it works in image units and moves the receiver's
        // imageX/imageY origin onto the target's corner. The receiver's alpha is swapped for the
        // fade value only during draw and is then put back.
        final ImageReceiver imageReceiver = this.imageReceiver;
        canvas.translate(-(float)imageReceiver.imageX, -(float)imageReceiver.imageY);
        final float alpha = this.imageReceiver.getAlpha();
        this.imageReceiver.setAlpha(this.imageAlpha);
        this.imageReceiver.draw(canvas, null);
        this.imageReceiver.setAlpha(alpha);
        canvas.restore();
    }

    @Override
    public final void setImageReceiver(final ImageReceiver imageReceiver) {
        // The fade restarts only when no receiver was set before; replacing one receiver with
        // another keeps the current alpha.
        if (this.imageReceiver == null) {
            this.imageAlpha = 0f;
        }
        this.imageReceiver = imageReceiver;
        this.invalidate();
    }
}
