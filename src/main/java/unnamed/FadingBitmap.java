/*
 * Pairs a bitmap with its own ease-out fade animator, created for the frame loader's owner with a
 * 240 duration argument.
 */
package unnamed;

import android.graphics.Bitmap;

public final class FadingBitmap {
    public final TimedAnimator fadeAnimation;
    public final Bitmap bitmap;

    public FadingBitmap(VideoFrameLoader frameLoader, Bitmap bitmap) {
        this.fadeAnimation = new TimedAnimator(0.0f, frameLoader.owner, 0, 240, Interpolators2.EASE_OUT);
        this.bitmap = bitmap;
    }
}
