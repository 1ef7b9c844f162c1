package unnamed;

import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

// Moves a radial gradient shader between randomly picked target positions.
public final class RadialGradientAnimator {
    public final int mode;

    // ---- Gradient resources ----

    // Shader rebuilt whenever the theme colors change
    public RadialGradient gradient;

    // Theme colors the gradient was last built with
    public int color1;
    public int color2;
    // Third color slot for mode 3
    public int color3;

    // Matrix transform applied to the gradient shader each frame
    public final Matrix matrix = new Matrix();

    // ---- Animation state ----

    public float startX;
    public float startY;
    public float targetX = -1f;
    public float targetY = -1f;
    public float elapsed;
    public float duration;

    // ---- Render modes ----
    private static final int MODE_COLOR_BLEED = 0;
    private static final int MODE_WITH_OFFSET = 1;
    private static final int MODE_KEY_TRACKING = 3;

    /**
     * Only modes 0, 1 and 3 animate; any other mode returns from updateFrame before the matrix is
     * touched.
     */
    public RadialGradientAnimator(int mode) {
        this.mode = mode;
    }

    public final void updateFrame(float deltaTime) {
        // The shader is rebuilt only when a theme color differs from the cached one, so steady
        // frames reuse it.
        if (mode == MODE_COLOR_BLEED) {
            // Mode 0: two theme colors
            if (color1 != ThemeColors.getColor(null, ThemeColors.colorKey0a, false)
                    || color2 != ThemeColors.getColor(null, ThemeColors.colorKey0b, false)) {
                color1 = ThemeColors.getColor(null, ThemeColors.colorKey0a, false);
                color2 = ThemeColors.getColor(null, ThemeColors.colorKey0b, false);
                gradient = new RadialGradient(200.0f, 200.0f, 200.0f, new int[]{color1, color2}, null, Shader.TileMode.CLAMP);
            }
        } else if (mode == MODE_WITH_OFFSET) {
            // Mode 1: two theme colors
            if (color1 != ThemeColors.getColor(null, ThemeColors.colorKey1a, false)
                    || color2 != ThemeColors.getColor(null, ThemeColors.colorKey1b, false)) {
                color1 = ThemeColors.getColor(null, ThemeColors.colorKey1a, false);
                color2 = ThemeColors.getColor(null, ThemeColors.colorKey1b, false);
                int[] colors = {color1, color2};
                gradient = new RadialGradient(200.0f, 200.0f, 200.0f, colors, null, Shader.TileMode.CLAMP);
            }
        } else if (mode != MODE_KEY_TRACKING) {
            return;
        } else {
            // Mode 3: three theme colors
            if (color1 != ThemeColors.getColor(null, ThemeColors.colorKey3a, false)
                    || color2 != ThemeColors.getColor(null, ThemeColors.colorKey3b, false)
                    || color3 != ThemeColors.getColor(null, ThemeColors.colorKey3c, false)) {
                // Stop order is color2, color3, color1, so colorKey3b sits at the center.
                color2 = ThemeColors.getColor(null, ThemeColors.colorKey3b, false);
                color3 = ThemeColors.getColor(null, ThemeColors.colorKey3c, false);
                color1 = ThemeColors.getColor(null, ThemeColors.colorKey3a, false);
                int[] colors = {color2, color3, color1};
                gradient = new RadialGradient(200.0f, 200.0f, 200.0f, colors, null, Shader.TileMode.CLAMP);
            }
        }

        // ---- Animation physics (common for all modes) ----

        //  130dp range; gradient texture is a 400x400 circle
        int size2 = AndroidUtilities.dp(130.0f);

        // Initialize on first call or when the gradient reached its target
        if (duration == 0.0f || elapsed >= duration) {
            // Each leg gets a fresh duration of nextInt(700) + 500; a duration of 0 marks the
            // first call.
            duration = Utilities.random.nextInt(700) + 500;

            elapsed = 0.0f;

            // -1 means no target yet: the first leg picks one as start and a second as goal; later
            // legs start from the previous goal, so the path never jumps.
            if (targetX == -1.0f) {
                pickNewTarget();
            }
            startX = targetX;
            startY = targetY;

            pickNewTarget();
        }

        // Advance elapsed time
        float newElapsed = ViewUtils2.scaleAndOffset(0.32F, deltaTime, 16.0F, this.elapsed);
        elapsed = newElapsed;
        float f = duration;
        // Clamp so progress never exceeds 1 and the next frame begins a new leg.
        if (newElapsed > f) {
            elapsed = f;
            newElapsed = f;
        }

        // Interpolate position between start and target
        float progress = Interpolators2.GRADIENT_INTERPOLATOR.getInterpolation(newElapsed / f);
        // Targets are fractions of size2; subtracting 200 puts the 400-wide texture's center (200,
        // 200) on that point.
        float cx = ((targetX - startX) * progress + startX) * size2 - 200.0f;
        float cy = ((targetY - startY) * progress + startY) * size2 - 200.0f;

        // ---- Apply scale + translation matrix ----
        // scale = pixelSize / 400 (texture is 400x400); mode 3 gets 2x scale multiplier
        float scale = (size2 / 400.0f) * (mode == MODE_KEY_TRACKING ? 2.0f : 1.5f);

        Matrix mat = matrix;
        mat.reset();
        mat.postTranslate(cx, cy);
        // Scaling about cx + 200, cy + 200 keeps the gradient center fixed. Example: size2 = 260
        // px gives scale 0.975, or 1.3 in mode 3.
        mat.postScale(scale, scale, cx + 200.0f, cy + 200.0f);
        gradient.setLocalMatrix(mat);
    }

    public final void pickNewTarget() {
        if (mode == MODE_COLOR_BLEED) {
            targetX = AnimationMath.scaledRandom(Utilities.random.nextInt(100), 0.1f, 100.0f, 0.2f);
            targetY = AnimationMath.scaledRandom(Utilities.random.nextInt(100), 0.1f, 100.0f, 0.7f);
        } else if (mode == MODE_KEY_TRACKING) {
            targetX = AnimationMath.scaledRandom(Utilities.random.nextInt(100), 0.1f, 100.0f, 0.6f);
            // Mode 3 targetY is a tenth of the mode-1 spread: nextInt(100) * 0.1 / 100.
            targetY = (float) Utilities.random.nextInt(100) * 0.1f / 100.0f;
        } else {
            targetX = MathUtils2.scaleDivideOffset(Utilities.random.nextInt(100), 100.0f, 0.2f, 0.8f);
            targetY = (float) Utilities.random.nextInt(100) / 100.0f;
        }
    }
}
