/*
 * Draws a short text as a rounded pill that replaces the characters it spans inside a text layout.
 * create wraps a three-character placeholder in the span. getSize reserves the pill's width for
 * those characters, and draw paints a tinted rounded background and then the label, scaled by an
 * optional press animator.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ButtonSpan extends ReplacementSpan {
    public final Paint fillPaint;
    public Integer colorOverride;
    public final RenderHost theme;
    public final Runnable clickAction;
    public final TextLabel label;
    public ViewAnimator3 pressAnimator;

    public ButtonSpan(RenderHost theme2, Runnable runnable, String str) {
        this.theme = theme2;
        this.clickAction = runnable;
        this.fillPaint = new Paint(1);
        this.label = new TextLabel(str, 12.0f, null);
    }

    public static SpannableString create(String text, Runnable clickAction, RenderHost theme, Integer colorOverride) {
        // The placeholder characters are never drawn; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the
        // span does not grow when text is inserted at its edges.
        SpannableString spannableString = new SpannableString("btn");
        ButtonSpan placeholder = new ButtonSpan(theme, clickAction, text);
        spannableString.setSpan((Object) placeholder, 0, spannableString.length(), 33);
        // colorOverride is read on every draw, and null there means the theme button color is
        // used.
        placeholder.colorOverride = colorOverride;
        return spannableString;
    }

    public final int measureWidth() {
        // This is the label width plus 7dp of padding on each side, matching draw, which places
        // the label at x + 7dp.
        return (int) (this.label.width + ((float) AndroidUtilities.dp(14.0f)));
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The pill is 17dp tall and centred between top and bottom: with top 0 and bottom 40 it
        // spans 20 ± 8.5dp, whatever the line height is.
        float height = (float) AndroidUtilities.dpFloat(17.0f);
        float centerY = ((float) (top + bottom)) / 2.0f;
        RectF rect = AndroidUtilities.tempRect;
        rect.set(x, centerY - (height / 2.0f), ((float) measureWidth()) + x, (height / 2.0f) + centerY);
        // Scaling around the pill centre inside save/restore keeps the press effect from leaking
        // into later drawing on the same canvas.
        float scale = this.pressAnimator == null ? 1.0f : this.pressAnimator.interpolate(0.025f);
        canvas.save();
        canvas.scale(scale, scale, rect.centerX(), rect.centerY());
        int color = this.colorOverride != null ? this.colorOverride.intValue() : Theme.getColor(Theme.KEY_BUTTON, this.theme);
        // The background uses the color at a 0.15 factor, while the label below keeps the full
        // color.
        this.fillPaint.setColor(Theme.multAlpha(0.15f, color));
        canvas.drawRoundRect(rect, height / 2.0f, height / 2.0f, this.fillPaint);
        this.label.draw(((float) AndroidUtilities.dp(7.0f)) + x, centerY, 1.0f, color, canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Copying the paint's metrics keeps the line height of the surrounding text unchanged.
        if (fontMetricsInt != null) {
            paint.getFontMetricsInt(fontMetricsInt);
        }
        return measureWidth();
    }
}
