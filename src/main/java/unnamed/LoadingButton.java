/*
 * Draws a rounded button whose primary label and optional icon sit in a clickable container, with
 * an optional secondary text layer that cross-fades over it. secondaryProgress, set directly or by
 * fadeAnimator, drives updateAlphas and the circular reveal in dispatchDraw. secondaryText exists
 * only when the constructor was asked for it, and every method that touches it assumes it exists.
 * dispatchDraw paints a background, then the animatedIcon shimmer, then the secondary fill, then
 * the children. setLoading animates loadingProgress through its own animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class LoadingButton extends FrameLayout implements LoadableView {
    /**
     * 0 shows only the primary container and 1 only the secondary text. Values in between blend
     * the two.
     */
    public float secondaryProgress;
    public boolean loading;
    public final IconAnimator animatedIcon;
    public final ButtonContainer container;
    public boolean listenerLocked;
    public final AnimatedDrawable4 iconView;
    public RenderHost theme;
    public PlaceholderDrawable2 glowDrawable;
    public final ButtonTextView primaryText;
    public ButtonTextView secondaryText;
    public final int cornerRadius;
    public boolean secondaryVisible;
    /**
     * pulsePhase moves by 0.016 each drawn frame, and pulseDirection flips it at 3 and at 1.
     */
    public boolean pulseDirection;
    public boolean useWarpEffect = true;
    public float pulsePhase;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator loadingAnimator;
    public boolean flickerDisabled;
    public boolean secondaryEnabled;
    public boolean hasSecondary;
    public final Path clipPath = new Path();
    public ValueAnimator fadeAnimator;
    public LeadingBadge leadingBadge;
    /**
     * Animated horizontal offsets, used only while leadingBadge is set.
     */
    public final TimedAnimator primaryOffset = new TimedAnimator(this);
    public final TimedAnimator secondaryOffset = new TimedAnimator(this);
    public float loadingProgress = .0f;
    public boolean textSet;

    public LoadingButton(RenderHost theme, Context context, boolean showSecondaryText) {
        this(AndroidUtilities.dp(8), theme, context, showSecondaryText);
    }

    /**
     * The icon slot is added to the row with a 4dp start margin, but it stays GONE until setIcon
     * is called.
     */
    public LoadingButton(int cornerRadius, RenderHost theme, Context context, boolean showSecondaryText) {
        super(context);
        this.cornerRadius = cornerRadius;
        animatedIcon = new IconAnimator();
        animatedIcon.speedScale = 1.2f;
        animatedIcon.drawFrame = false;
        animatedIcon.frameWidth = 4.0f;
        ViewGroup layout = LayoutUtils.createLinearLayout(context, 0);

        primaryText = new ButtonTextView(this, context, (byte) 0);
        primaryText.setAnimationProperties(.35f, 350, Interpolators2.SMOOTH);
        primaryText.setGravity(Gravity.CENTER);
        primaryText.setTextColor(Color.WHITE);
        primaryText.setTextSize(AndroidUtilities.dp(14));
        primaryText.setTypeface(AndroidUtilities.getBoldTypeface());

        iconView = new AnimatedDrawable4(context);
        iconView.setColorFilter(Color.WHITE);
        iconView.setVisibility(View.GONE);

        container = new ButtonContainer(this, context);
        container.addView(layout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Pressed and focused ripples both use white at alpha 120.
        int rippleColor = ColorUtils2.withAlpha(Color.WHITE, 120);
        container.setBackground(Theme.createRoundRectSelector(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, rippleColor, rippleColor));
        layout.addView(primaryText, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        layout.addView(iconView, LayoutHelper.createLinearWeighted(24, 24, 0.0f, Gravity.CENTER_VERTICAL, 4, 0, 0, 0));

        addView(container);

        // Children and ripples are clipped to the outline supplied by RoundOutlineProvider.
        setOutlineProvider(RoundOutlineProvider.INSTANCE);
        setClipToOutline(true);
        PressEffects.attach(this, .02f, 1.2f);

        if (showSecondaryText) {
            secondaryText = new ButtonTextView(this, context, (byte) 1);
            secondaryText.setPadding(AndroidUtilities.dp(34), 0, AndroidUtilities.dp(34), 0);
            secondaryText.setGravity(Gravity.CENTER);
            ThemeUtils3.setTextColorKey(secondaryText, Theme.keyButtonText, theme);
            secondaryText.setTextSize(AndroidUtilities.dp(14));
            secondaryText.setTypeface(AndroidUtilities.getBoldTypeface());
            secondaryText.getDrawable().includeFullWidth = true;
            int radius = AndroidUtilities.dp(8.0f);
            int rippleGhost = ColorUtils2.withAlpha(Color.WHITE, 120);
            secondaryText.setBackground(Theme.createRoundRectSelector(radius, radius, radius, radius, 0, rippleGhost, rippleGhost));

            addView(secondaryText);
            // borderPaint fills the secondary layer. With a secondary layer its color follows the
            // theme's button background, and dispatchDraw rereads it each frame.
            this.borderPaint.setColor(Theme.getColor(Theme.keyButtonBackground, theme));
            secondaryEnabled = true;
            this.theme = theme;
            // Applies the starting secondaryProgress of 0, so the secondary text begins invisible
            // and the container fully shown.
            updateAlphas();
        }
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * On the very first call enabled is forced to false. The initial text is therefore set through
     * setText's false path, and no running text animation is cancelled.
     */
    public final void setPrimaryAction(String text, View.OnClickListener clickListener, boolean enabled) {
        if (!textSet && enabled) {
            enabled = false;
        }
        this.textSet = true;

        BadgeTextView view;
        view = this.primaryText;

        if (enabled && view.textDrawable.isAnimating())
            view.cancelAnimation();

        view.setText(text, enabled, true);
        container.setContentDescription(text);

        // While listenerLocked is set, the existing click listener is kept and clickListener is
        // ignored.
        if (!listenerLocked) {
            container.setOnClickListener(clickListener);
        }
    }

    /**
     * Requires a button built with showSecondaryText. hasSecondary always becomes true, so the
     * fade heads to 1. secondaryVisible decides whether the fill behind the text is drawn.
     */
    public final void setSecondaryText(CharSequence text, boolean enabled, boolean animated) {
        hasSecondary = true;
        secondaryVisible = enabled;
        ButtonTextView view = secondaryText;
        view.setText(text, animated, true);
        view.setContentDescription(text);
        animateSecondary(animated);
    }

    public final void animateSecondary(boolean animated) {
        // Listeners are removed before cancel so the old animator's end callback cannot run after
        // the new state is set.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }

        if (!animated) {
            secondaryProgress = hasSecondary ? 1f : 0f;
            updateAlphas();
        } else {
            // Starting from the current secondaryProgress keeps a reversed fade continuous. For
            // example, cancelling at 0.4 fades back from 0.4, not from 1.
            fadeAnimator = ValueAnimator.ofFloat(secondaryProgress, hasSecondary ? 1f : 0f);
            fadeAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 14));
            fadeAnimator.addListener(new RevealAnimatorListener(this, (byte) 20));
            fadeAnimator.setDuration(250);
            fadeAnimator.setInterpolator(Interpolators2.EASE_OUT);
            fadeAnimator.start();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        float bf;
        float iconOffset;
        LeadingBadge badge = leadingBadge;
        ButtonTextView secondary = secondaryText;

        // With a badge present, secondaryText must exist because it is translated without a null
        // check.
        if (badge != null) {
            int sh;
            BadgeMetrics m;
            m = badge.metrics;
            if (m.count == 0) {
                sh = 0;
            } else {
                sh = m.width + AndroidUtilities.dp(11.0F);
            }
            // A badge of 40px width with a nonzero count gives sh = 40 + dp(11). The primary
            // offset target is then (sh * 0.85 + dp(3)) / 2.
            iconOffset = (sh * .85f + AndroidUtilities.dp(3)) / 2.0f;
            primaryOffset.animateTo(false, iconOffset);
            iconOffset = (getMeasuredWidth() / 2.0f + secondary.getDrawable().getCurrentWidth() / 2.0f + AndroidUtilities.dp(3.0F));
            secondaryOffset.animateTo(false, iconOffset);
            secondary.setTranslationX(-primaryOffset.value);
            leadingBadge.setTranslationX(secondaryOffset.value - primaryOffset.value);
        } else if (secondary != null) {
            secondary.setTranslationX(0);
        }

        RectF rect = AndroidUtilities.tmpRect;
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // The background is skipped only once the secondary layer fully covers the button.
        if (secondaryProgress != 1f || !secondaryVisible) {
            // the phase swings back and forth between 1 and 3 to move the background gradient
            if (pulseDirection) {
                pulsePhase += .016f;
                if (pulsePhase > 3.0f) pulseDirection = false;
            } else {
                pulsePhase -= .016f;
                if (pulsePhase < 1.0f) pulseDirection = true;
            }

            if (useWarpEffect) {
                ThemedDrawables th = ThemedDrawables.getInstance();
                int measw = getMeasuredWidth();
                int meash = getMeasuredHeight();
                // The gradient shift is -width * 0.1 * phase. For a 300px button this slides
                // between -30 and -90px.
                iconOffset = -getMeasuredWidth();
                bf = .1f;
                th.updateGradient(iconOffset * bf * pulsePhase, 0, measw, meash);
                ThemedDrawables tdh = ThemedDrawables.getInstance();
                bf = cornerRadius;
                canvas.drawRoundRect(rect, bf, bf, tdh.getPaint());
            } else {
                if (secondaryEnabled) {
                    borderPaint.setColor(Theme.getColor(Theme.keyButtonBackground, theme));
                }
                borderPaint.setAlpha(255);
                bf = cornerRadius;
                canvas.drawRoundRect(rect, bf, bf, borderPaint);
            }
            // Requesting another frame keeps the gradient moving as long as this background is
            // drawn.
            invalidate();
        }

        // The shimmer is drawn unless effects are reduced globally or flicker is disabled for this
        // button.
        if (!BuildFlags.reducedEffects && !this.flickerDisabled) {
            animatedIcon.parentWidth = getMeasuredWidth();
            animatedIcon.draw(cornerRadius, canvas, rect, null);
        }

        if (secondaryProgress != 0.0F && secondaryVisible) {
            if (secondaryEnabled) {
                borderPaint.setColor(Theme.getColor(Theme.keyButtonBackground, theme));
            }

            // The fill's alpha follows progress. For example, 0.5 gives 127.
            borderPaint.setAlpha((int) (secondaryProgress * 255));

            if (secondaryProgress != 1.0F) {
                iconOffset = getMeasuredWidth() / 2.0f;
                bf = getMeasuredHeight() / 2.0f;
                Path clipPath = this.clipPath;
                clipPath.rewind();
                // The reveal circle's radius is 1.4 * max(w, h) * progress. On a 300x48 button it
                // reaches the corners, about 152px from center, near progress 0.36.
                clipPath.addCircle(
                        iconOffset,
                        bf,
                        1.4f * Math.max(getMeasuredWidth(), getMeasuredHeight()) * secondaryProgress,
                        Path.Direction.CW
                );
                canvas.save();
                canvas.clipPath(clipPath);
                int cr = cornerRadius;
                canvas.drawRoundRect(rect, cr, cr, borderPaint);
                canvas.restore();
            } else {
                int cr = cornerRadius;
                canvas.drawRoundRect(rect, cr, cr, borderPaint);
            }
        }

        super.dispatchDraw(canvas);
    }

    /**
     * Moves the two layers in opposite directions. At progress 0.5 both are half transparent, the
     * secondary text sits 6dp low and the container 6dp high. A layer at zero alpha is made
     * INVISIBLE.
     */
    public final void updateAlphas() {
        secondaryText.setAlpha(secondaryProgress);
        secondaryText.setTranslationY(AndroidUtilities.dp(12.0f) * (1.0f - secondaryProgress));
        container.setAlpha(1.0f - secondaryProgress);
        container.setTranslationY(-AndroidUtilities.dp(12.0f) * secondaryProgress);
        container.setVisibility(secondaryProgress == 1.0f ? View.INVISIBLE : View.VISIBLE);
        secondaryText.setVisibility(secondaryProgress == 0.0f ? View.INVISIBLE : View.VISIBLE);
        invalidate();
    }

    public AnimatedDrawable4 getIconView() {
        return iconView;
    }

    public BadgeTextView getTextView() {
        return primaryText;
    }

    @Override
    public final boolean isEnabled() {
        return container.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        container.setEnabled(enabled);
    }

    public void setFlickerDisabled(boolean value) {
        flickerDisabled = value;
        invalidate();
    }

    /**
     * Loads a 24x24 icon, makes it visible, and sets the shimmer's repeatDelay to 2 with an
     * IconCallback for restarts.
     */
    public void setIcon(int resId) {
        int iconSize = 24;
        iconView.setIconResource(resId, iconSize, iconSize, null);
        animatedIcon.repeatDelay = 2F;
        animatedIcon.restartCallback = new IconCallback(this, (byte) 17);
        invalidate();
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean loading) {
        // Repeating the current state returns early, so a running animation is not restarted.
        if (this.loading == loading) return;

        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }

        // The animation starts from the current loadingProgress, so toggling midway reverses
        // smoothly over 320ms.
        float initial = loadingProgress;
        this.loading = loading;

        loadingAnimator = ValueAnimator.ofFloat(initial, loading ? 1f : 0f);
        loadingAnimator.addUpdateListener(new AnimationUpdateListener2(this, (byte) 13));
        loadingAnimator.addListener(new HideOnEndListener(this, loading, (byte) 26));
        loadingAnimator.setDuration(320);
        loadingAnimator.setInterpolator(Interpolators2.SMOOTH);
        loadingAnimator.start();
    }
}
