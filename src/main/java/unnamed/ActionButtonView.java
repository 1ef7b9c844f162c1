/*
 * Draws a pill-shaped button from shared theme-editor state: a dimmed chat-action background, an
 * optional glow shade, a translucent overlay, a centered main label, an optional smaller second
 * label and a touch ripple on top. setSpannedText flips hasSpan and starts the animator. Every
 * onDraw reads animator.update(hasSpan) as t, which lifts the main label and scales the second
 * label in or out around its baseline. Touch events only change the ripple's state, and
 * verifyDrawable lets the ripple's redraw requests reach this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ActionButtonView extends View {

    /**
     * Shared editor state read on every draw for the theme key, color scheme and glow values; it
     * is held by reference, so its changes show up on the next redraw.
     */
    public final ThemeEditorFragment state;
    public final TimedAnimator animator = new TimedAnimator(this, 0, 350, Interpolators2.DECELERATE);
    public final SafeRippleDrawable ripple = Theme.createRipple(285212671, 8, 8);
    public boolean hasSpan;
    public TextLabel primaryText;
    public TextLabel secondaryText;
    public final Paint overlayPaint = new Paint(1);
    public final Paint shadowPaint = new Paint(1);

    /**
     * Built once in the constructor; it lowers saturation and contrast so the theme's action
     * background looks muted behind the text.
     */
    public final ColorMatrixColorFilter dimFilter;

    public ActionButtonView(ThemeEditorFragment state, Context context) {
        super(context);
        this.state = state;
        ripple.setCallback(this);
        ColorMatrix cm = new ColorMatrix();
        AndroidUtilities.setSaturation(cm, 0.35F);
        AndroidUtilities.setContrast(cm, 0.9F);
        dimFilter = new ColorMatrixColorFilter(cm);
    }

    public CharSequence getText() {
        return primaryText != null ? primaryText.getContent() : null;
    }

    /**
     * A null text keeps the previous secondaryText, so it can still be drawn while t shrinks it to
     * zero scale. With instant set, the animator is not asked to animate here, and onDraw alone
     * passes the new target to update.
     */
    public void setSpannedText(SpannableStringBuilder text, boolean instant) {
        hasSpan = text != null;
        if (hasSpan) {
            this.secondaryText = new TextLabel(text, 12, null);
        }
        if (!instant) {
            animator.animateTo(hasSpan, true);
        }
        invalidate();
    }

    /**
     * Does not invalidate, so the new label appears on the next draw.
     */
    public void setText(CharSequence text) {
        primaryText = new TextLabel(text, 14, AndroidUtilities.defaultTypeface());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Using half the height as the corner radius makes both ends fully round; for example, a
        // 40 px tall view gets r = 20.
        float r = getHeight() / 2.0F;
        RectF rect = AndroidUtilities.tempRect;
        rect.set(0, 0, getWidth(), getHeight());

        ThemeEditorFragment state = this.state;
        ThemeKey themeKey = state.themeKey;
        ColorScheme colorScheme = state.colorScheme;
        Theme.applyTheme(this, themeKey, colorScheme);

        Paint background = colorScheme.getPaint("paintChatActionBackground");

        // The paint belongs to the color scheme, so its own filter is put back after drawing to
        // leave other users of the same paint unchanged.
        ColorFilter prev = background.getColorFilter();
        background.setColorFilter(dimFilter);
        canvas.drawRoundRect(rect, r, r, background);
        background.setColorFilter(prev);


        if (state.hasGlow && state.glowLevel > 0.0F) {
            // Worked example: glowLevel 0.5 and glowScale 1 give (int) 127.5 = 127 as the
            // intensity passed to blendColor.
            int intensity = (int) (state.glowLevel * 255.0F * state.glowScale);
            int c = ColorUtils2.blendColor(-16777216, intensity);
            shadowPaint.setColor(c);
            canvas.drawRoundRect(rect, r, r, shadowPaint);
        }

        Paint dimPaint = overlayPaint;
        dimPaint.setColor(520093695);
        canvas.drawRoundRect(rect, r, r, dimPaint);
        float t = animator.update(hasSpan);
        if (primaryText != null) {
            primaryText.maxWidth = getWidth() - AndroidUtilities.dp(14);
            float x = (getWidth() - primaryText.textWidth()) / 2F;
            // Only the dp(7) term varies with t. At t = 0 the label sits on the vertical center,
            // and at t = 1 it is raised by dp(7), which makes room for the second label below.
            float textY = AndroidUtilities.dp(24) * 0.0F + getHeight() / 2.0F -
                    AndroidUtilities.dp(7) * t;
            primaryText.draw(x, textY, 1.0F, -1, canvas);
        }
        if (secondaryText != null) {
            canvas.save();
            // Scaling by t around the second label's baseline center makes it grow from a point at
            // t = 0 to full size at t = 1. The save and restore keep this scale off the ripple
            // drawn afterwards.
            canvas.scale(t, t, getWidth() / 2F, getHeight() / 2F + AndroidUtilities.dp(11));
            secondaryText.maxWidth = getWidth() - AndroidUtilities.dp(14);
            float x = (getWidth() - secondaryText.textWidth()) / 2F;
            float textY = 0.0F * AndroidUtilities.dp(24) + getHeight() / 2.0F +
                    AndroidUtilities.dp(11);
            secondaryText.draw(x, textY, 1.0F, Theme.multAlpha(0.75f, -1), canvas);
            canvas.restore();
        }
        Drawable rippleDrawable = this.ripple;
        rippleDrawable.setBounds(0, 0, getWidth(), getHeight());
        rippleDrawable.draw(canvas);
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        return drawable == ripple || super.verifyDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean z = false;
        // Returning true on ACTION_DOWN keeps the gesture coming to this view, so the later UP or
        // CANCEL can reset the ripple to no state.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ripple.setHotspot(event.getX(), event.getY());
            ripple.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
            z = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ripple.setState(StateSet.NOTHING);
        }
        return super.onTouchEvent(event) || z;
    }
}
