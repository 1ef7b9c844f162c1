/*
 * Keeps the number as its decimal string and, while a change animates, the previous string too.
 * setNumber swaps the text and records whether the number went up. It then either runs a 150 ms
 * animator that drives progress from 0 to 1, or sets progress to 1 at once. onDraw reads progress
 * and that direction to offset and fade the two strings. onMeasure sizes the view to the current
 * string and the font's ascent-to-descent height plus padding.
 */
package org.telegram.ui.Components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

/**
 * Draws a number on one line, left-aligned or centred; a changed number can slide in, the old one
 * sliding out up when the number grows and down when it shrinks.
 */
public class NumberTextView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String oldText;
    private boolean forward;
    /**
     * 1 means settled: only the current text is drawn; values below 1 mean a slide is under way.
     */
    private float progress = 1f;
    /**
     * Integer.MIN_VALUE marks that no number has been set yet, so the first setNumber never
     * slides.
     */
    private int currentNumber = Integer.MIN_VALUE;
    private boolean center;
    private ValueAnimator animator;

    public NumberTextView(Context context) {
        super(context);
        setTextSize(16);
    }

    /** The text size in dp. */
    public void setTextSize(int size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCenterAlign(boolean value) {
        center = value;
        invalidate();
    }

    public void setNumber(int number, boolean animated) {
        if (number == currentNumber) {
            return;
        }
        // Cancelling a running slide first means oldText becomes the target text of that slide,
        // not the text it started from.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // On the first call any number beats MIN_VALUE, so forward is true, but hadNumber is false
        // and nothing slides.
        forward = number > currentNumber;
        boolean hadNumber = currentNumber != Integer.MIN_VALUE;
        oldText = text;
        currentNumber = number;
        text = String.valueOf(number);
        // Slides only when a number was shown before and the view is attached; otherwise the new
        // text appears at once.
        if (animated && hadNumber && isAttachedToWindow()) {
            progress = 0f;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(150);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
        }
        // The measured width follows the text's width, so a new number of a different length needs
        // a new layout.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font's ascent-to-descent box vertically: height 40, ascent -15, descent 5
        // gives (40 - 20) / 2 + 15 = 25.
        float baseline = (getHeight() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        // Forward (the number grew) gives -height. The old text rises by up to one height, and the
        // new text starts one height below and rises into place. Shrinking mirrors this downward.
        float shift = getHeight() * (forward ? -1 : 1);
        // The paint's own alpha is saved so both fades scale the set colour and the paint is
        // restored after drawing.
        int alpha = paint.getAlpha();
        if (progress < 1f && oldText != null) {
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawText(oldText, x(oldText), baseline + shift * progress, paint);
            paint.setAlpha((int) (alpha * progress));
            canvas.drawText(text, x(text), baseline - shift * (1f - progress), paint);
            paint.setAlpha(alpha);
        } else {
            canvas.drawText(text, x(text), baseline, paint);
        }
    }

    private float x(String s) {
        // Centred text uses the full width and ignores padding; left-aligned text starts at the
        // left padding.
        return center ? (getWidth() - paint.measureText(s)) / 2f : getPaddingLeft();
    }
}
