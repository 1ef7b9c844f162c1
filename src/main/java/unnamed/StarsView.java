/*
 * Draws an animated star field through StarsEngine, scaling the star count to the device's
 * performance class. After initPaints, the top and bottom 12 dp fade out through a DST_OUT layer.
 * While the engine is not paused, each frame requests the next. While attached, drawing follows a
 * FlagRegistry flag.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;

public class StarsView extends View implements ColorKeyProvider {
    public Paint fadePaint;
    public LinearGradient fadeGradient;
    public Matrix gradientMatrix;
    public StarsEngine engine;

    public boolean enabled = true;
    public ThemeConfig attachListener;

    public int sizeKey;

    public StarsView(Context context) {
        super(context);
        // Performance class 2 gets 200 stars, class 1 gets 100, and any other class 50.
        int starsCount = 50;
        if (SharedConfig.getDevicePerformanceClass() == 2) {
            starsCount = 200;
        } else if (SharedConfig.getDevicePerformanceClass() == 1) {
            starsCount = 100;
        }
        engine = new StarsEngine(starsCount);
        configureEngine();
    }

    /**
     * Engine settings are written first, and applyConfig is called last so that they take effect.
     */
    public void configureEngine() {
        engine.starsMaximum = 100;
        engine.spawnStarsFromEdges = true;
        engine.randomSize = true;
        engine.randomFrequency = true;
        engine.randomBlinking = true;
        engine.blurRadius = 4;
        engine.sizeMultiplier = 0.98f;
        engine.speedMultiplier = 0.98f;
        engine.alphaMultiplier = 0.98f;
        engine.applyConfig();
    }

    /**
     * Edge fading is active only after this call; until then fadePaint is null and onDraw draws
     * the stars without a layer. The gradient runs from transparent to opaque over 12 dp, so
     * DST_OUT erases more toward its opaque end.
     */
    public final void initPaints() {
        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        fadeGradient = new LinearGradient(0, 0, 0, AndroidUtilities.dp(12), new int[]{0x00FFFFFF, 0xFFFFFFFF}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        fadePaint.setShader(fadeGradient);
        gradientMatrix = new Matrix();
    }

    /**
     * onMeasure uses this width for the centered star area.
     */
    public int getStarsRectWidth() {
        return AndroidUtilities.dp(140);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is registered on each attach. The flag is read right away, so a change
        // made while the view was detached takes effect on attach.
        FlagRegistry.addListener(this.attachListener = new ThemeConfig(this, (byte) 8));
        boolean value = FlagRegistry.isFlagSet(131072);
        if (enabled != value) {
            enabled = value;
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeConfig listener = this.attachListener;
        if (listener != null) {
            HashSet listeners = FlagRegistry.listeners;
            // The registry's listener set may be null, so it is checked before the listener is
            // removed.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public void setPaused(boolean pause) {
        // Pausing records the time. Resuming shifts each star's animStart by the paused span, so
        // animations continue instead of jumping: paused at 1000, resumed at 1500, an animStart of
        // 800 becomes 1300.
        if (pause == engine.paused) {
            return;
        }
        engine.paused = pause;
        if (pause) {
            engine.lastUpdate = System.currentTimeMillis();
        } else {
            for (int a = 0; a < engine.stars.size(); a++) {
                Star star = (Star) engine.stars.get(a);
                star.animStart = star.animStart + (System.currentTimeMillis() - engine.lastUpdate);
            }
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enabled) {
            return;
        }
        if (fadePaint != null) {
            // The offscreen layer limits DST_OUT erasing to the stars drawn in it, leaving
            // whatever is behind the view untouched.
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        }
        engine.draw(canvas);

        if (fadePaint != null) {
            canvas.save();
            gradientMatrix.reset();
            // Bottom strip: the gradient is moved to start about 12 dp above the bottom, so the
            // stars fade out toward the bottom edge.
            gradientMatrix.postTranslate(0, getHeight() + 1 - AndroidUtilities.dp(12));
            fadeGradient.setLocalMatrix(gradientMatrix);
            canvas.drawRect(0, getHeight() - AndroidUtilities.dp(12), getWidth(), getHeight(), fadePaint);

            gradientMatrix.reset();
            // Top strip: rotating by 180 flips the gradient to cover -12 dp to 0, opaque at 0.
            // Translating by 12 dp moves it back to 0 to 12 dp, opaque at the top edge.
            gradientMatrix.postRotate(180);
            gradientMatrix.postTranslate(0, AndroidUtilities.dp(12));
            fadeGradient.setLocalMatrix(gradientMatrix);
            canvas.drawRect(0, 0, getWidth(), AndroidUtilities.dp(12), fadePaint);
            // The two restores match the save above and the earlier saveLayerAlpha.
            canvas.restore();
            canvas.restore();
        }
        // Requesting another draw from onDraw drives continuous animation until the engine is
        // paused.
        if (!engine.paused) {
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Packs the width into the high 16 bits plus the height. For example, 1080 by 400 gives
        // 70778880 + 400, which is 70779280. The stars are reset only when this key changes.
        int newSizeKey = (getMeasuredWidth() << 16) + getMeasuredHeight();
        // The star area is 140 dp tall and getStarsRectWidth wide, centered in the view. The
        // engine bounds extend 15 dp past each side.
        engine.starsRect.set(0, 0, getStarsRectWidth(), AndroidUtilities.dp(140));
        engine.starsRect.offset((getMeasuredWidth() - engine.starsRect.width()) / 2f, (getMeasuredHeight() - engine.starsRect.height()) / 2f);

        engine.bounds.set(-AndroidUtilities.dp(15), -AndroidUtilities.dp(15), getMeasuredWidth() + AndroidUtilities.dp(15), getMeasuredHeight() + AndroidUtilities.dp(15));
        if (sizeKey != newSizeKey) {
            sizeKey = newSizeKey;
            engine.resetStars();
        }
    }

    /**
     * Peak by speedDiff: below 60 gives 5, below 180 gives 9, otherwise 15. Both animators share
     * one listener and run in sequence: up from 1 over 600 ms, then down from the peak over 2000 ms.
     */
    public final void animateSpeed(float speedDiff) {
        float to = 5;
        if (speedDiff < 60) {
            to = 5;
        } else if (speedDiff < 180) {
            to = 9;
        } else {
            to = 15;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorUpdateHandler2 updateListener = new AnimatorUpdateHandler2(this, (byte) 7);
        ValueAnimator starAnimator = new ValueAnimator();
        starAnimator.setFloatValues(1f, to);
        starAnimator.addUpdateListener(updateListener);
        starAnimator.setDuration(600);

        ValueAnimator deAnimator = new ValueAnimator();
        deAnimator.setFloatValues(to, 1f);
        deAnimator.addUpdateListener(updateListener);
        deAnimator.setDuration(2000);

        animatorSet.playSequentially(starAnimator, deAnimator);
        animatorSet.start();
    }

    public final ColorTask updateTask = new ColorTask(this, (byte) 2);

    @Override
    public final void updateColors() {
        // Removing the pending task first merges a burst of calls into one run, 150 ms after the
        // last call.
        removeCallbacks(updateTask);
        postDelayed(updateTask, 150);
    }

    @Override
    public final void addColorKeys(HashSet out) {
    }
}
