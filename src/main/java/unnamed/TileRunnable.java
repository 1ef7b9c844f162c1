/*
 * Renders one spoiler-effect layer and then activates it. Mode 0 lazily creates the layer slot and
 * a shared ALPHA_8 bitmap with its canvas. It draws the spoilers into that bitmap, copies the
 * pixels into the layer's bitmap and posts mode 1 to the UI thread. Mode 1 records the index,
 * installs that layer's shader on the paint and marks the effect clean and active.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class TileRunnable implements Runnable {
    public final byte mode;
    public final int index;
    public final SpoilerEffect owner;

    public TileRunnable(SpoilerEffect effect, int i, byte mode) {
        this.mode = mode;
        this.owner = effect;
        this.index = i;
    }

    @Override
    public void run() {
        SpoilerEffect effect;
        switch (this.mode) {
            case 0:
                int radius = this.owner.radius;
                ImageLoadResult[] layers = this.owner.layers;
                if (layers[this.index] == null) {
                    layers[this.index] = new ImageLoadResult(radius);
                }
                if (this.owner.bitmap == null) {
                    this.owner.bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ALPHA_8);
                    this.owner.canvas = new Canvas(this.owner.bitmap);
                } else {
                    // Reusing the scratch bitmap needs an erase, or the previous frame would show
                    // through.
                    this.owner.bitmap.eraseColor(0);
                }
                this.owner.drawSpoilers(this.owner.canvas, this.owner.tmpBounds);
                Utilities.copyBitmaps(this.owner.bitmap, (Bitmap) layers[this.index].bitmap);
                // Paint changes are deferred to the UI thread, after the copy has finished.
                AndroidUtilities.runOnUIThread(new TileRunnable(this.owner, this.index, (byte) 1));
                return;
            default:
                effect = this.owner;
                effect.index = this.index;
                effect.paint.setShader((BitmapShader) effect.layers[this.index].shader);
                effect.dirty = false;
                effect.active = true;
                return;
        }
    }
}
