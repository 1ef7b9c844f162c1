/*
 * Holds the paints, path, rectangles, matrices and radial gradient used to draw a ripple, plus a
 * progress value that animateTo moves toward a target. The constructor fixes the gradient and
 * takes the fill color from the style's colorIndex, and each animation gets an update listener and
 * an end listener built with this renderer.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import org.telegram.messenger.AndroidUtilities;

public final class RippleRenderer {

    public ValueAnimator animator;
    public final TabIndicator config;
    public float progress;
    public final MediaItem style;

    public final ViewAnimator3 viewAnimator;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and the shadow paint's 3 adds FILTER_BITMAP_FLAG.
     */
    public final Paint ripplePaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final RectF clipRect = new RectF();
    public final Path path = new Path();
    public final Paint shadowPaint = new Paint(3);
    public final RadialGradient gradient;
    public final Matrix gradientMatrix = new Matrix();

    public final RippleHost host;

    public final RectF bounds = new RectF();
    public final Paint fillPaint = new Paint(1);
    public final Matrix matrix = new Matrix();
    public final float[] outerRadii = new float[8];
    public final float[] innerRadii = new float[8];

    public RippleRenderer(RippleHost home, MediaItem ripple, TabIndicator ext) {
        this.host = home;
        this.style = ripple;
        this.config = ext;
        this.viewAnimator = new ViewAnimator3(home);
        this.progress = 0.0F;
        float[] positions = new float[]{0.5F, 1.0F};
        int[] colors = new int[]{0, 805306368};
        // Radius 255, centered at the origin: the first color holds out to half the radius, then
        // blends into the second at the edge, and the clamp mode keeps the edge color beyond it.
        this.gradient = new RadialGradient(0.0F, 0.0F, 255.0F, colors, positions, Shader.TileMode.CLAMP);
        this.fillPaint.setColor(ripple.colorIndex);
    }

    public final void animateTo(float f){
        // Cancelling the running animator first keeps two animations from writing progress at
        // once.
        ValueAnimator previous = this.animator;
        if (previous != null) {
            previous.cancel();
        }

        // Starts from the current progress, so a new target set mid-animation continues from where
        // the ripple is.
        this.animator = ValueAnimator.ofFloat(new float[]{this.progress, f});
        this.animator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte)21));
        this.animator.addListener(new AnimationEndListener(this,f,(byte)2));
        // Targets close to zero use a spring, others the default interpolator
        if (Math.abs(f) < 0.1F) {
            AndroidUtilities.o(this.animator, 285.0, 20.0);
        } else {
            this.animator.setInterpolator(Interpolators2.DEFAULT);
        }

        this.animator.start();
    }
}
