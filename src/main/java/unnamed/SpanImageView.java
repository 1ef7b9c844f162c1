/*
 * Square image cell that shrinks by up to 20% while pressed and springs back on release. While
 * pressed, onDraw moves pressProgress toward 1 each frame and scales the canvas around the center.
 * On press, setPressed cancels any running animator; on release, it starts a 350 ms overshoot
 * animator from the current progress down to 0. The background is a themed selector drawable,
 * bound through ThemeUtils3.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class SpanImageView extends ImageView {

    public int index;
    public StickerSetInfo pressEffect;
    public boolean loaded;
    public AnimatedEmojiDrawer span;
    public EmojiCache pressDrawable;
    public float pressProgress;
    public ValueAnimator pressAnimator;
    public final PressRipple[] pressRipples = new PressRipple[2];


    public SpanImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
        SelectorDrawable d = Theme.createSelectorDrawable(Theme.getColor(null, Theme.colorSelector, false),
                AndroidUtilities.dp(2),
                AndroidUtilities.dp(2));
        ColorSpec state2 = ThemeUtils3.colorsFor(Theme.colorSelector);
        setBackground(d);
        ThemeUtils3.bindBackground(this, d, null, state2, null);
    }

 
    public final void setDrawable(AnimatedDrawable3 drawable, boolean z) {
        setImageDrawable(drawable);
        this.loaded = z;
    }

    public AnimatedEmojiDrawer getSpan() {
        return span;
    }

    public void setSpan(AnimatedEmojiDrawer span) {
      

        this.span = span;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isPressed()) {
            if (pressProgress != 1) {
                // The step scales with the display refresh rate and is capped at 0.4. At 60 Hz it
                // is about 0.167, so a full press takes six frames.
                pressProgress += Math.min(40f, 1000f / AndroidUtilities.screenRefreshRate) / 100f;
                // Keeps progress between 0 and 1.
                pressProgress = Utilities.clamp(pressProgress, 1.0f, 0f);
                invalidate();
            }
        }
        // Progress 1 gives a scale of 0.8, and progress 0 gives full size.
        float scale = 1f - (0.2f * pressProgress);
        canvas.save();
        canvas.scale(scale, scale, getMeasuredWidth()/2f, getMeasuredHeight()/2f);
        super.onDraw(canvas);

        canvas.restore();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Accessibility services see this as a plain View rather than an ImageView.
        accessibilityNodeInfo.setClassName("android.view.View");
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Height is taken from the width spec, so the cell is always square.
        setMeasuredDimension(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i));
    }

    @Override
    public void setPressed(boolean pressed) {
        if (isPressed() != pressed) {
            super.setPressed(pressed);
            invalidate();
            if(pressed && pressAnimator != null) {
                // Listeners are removed before cancel so the old animator's end callback does not
                // run.
                pressAnimator.removeAllListeners();
                pressAnimator.cancel();
            }

            // Start release animation
            if (!pressed && pressProgress != 0) {
                // Runs only on release, and only if the press had advanced at all.
                pressAnimator = ValueAnimator.ofFloat(pressProgress, 0f);
                pressAnimator.addUpdateListener(new TextView_Key89Ripple3(this, (byte) 25));

                pressAnimator.addListener(new Theme_10(this, (byte) 21));
                AlertPresenter.setOvershootInterpolator(5f, pressAnimator);

                pressAnimator.setDuration(350);
                pressAnimator.start();
            }
        }
    }

}
