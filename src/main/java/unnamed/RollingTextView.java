/*
 * Draws one centered line of text, with an optional icon to its left, a rounded counter pill to
 * its right, and a pressed-state selector behind. setText and setTextInfo replace the label at
 * once. setTextWithRoll keeps the old layout and starts an animator, and onDraw uses rollProgress
 * to slide old text out and new text in vertically. The slide covers either the whole label or
 * only the words after a shared prefix. setCounter sizes the pill, and onDraw shifts the label
 * left by half the pill width so that label and pill stay centered together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class RollingTextView extends View {
    /**
     * When true, old text leaves upward and new text enters from below; when false, both
     * directions are reversed.
     */
    public boolean rollUp;
    /**
     * When set, setTextWithRoll can animate only the differing words instead of the whole label.
     */
    public boolean rollChangedWords;
    public StaticLayout textLayout;
    /**
     * Layout shown before the last setTextWithRoll; if it is non-null while rollProgress is below
     * 1 and there is no prefix split, onDraw draws the whole-label roll.
     */
    public StaticLayout previousLayout;
    /**
     * prefixLayout, suffixLayout and tailLayout are either all set or all null; they hold the
     * shared words, the old ending and the new ending.
     */
    public StaticLayout prefixLayout;
    public StaticLayout suffixLayout;
    public StaticLayout tailLayout;
    /**
     * Pixel width of the shared prefix; previousWidth holds the old label width, which is where
     * the animated clip width starts.
     */
    public float prefixWidth;
    public float previousWidth;
    public Drawable drawable;
    public Drawable previousDrawable;
    public int textWidth;
    /**
     * Last text passed to setTextWithRoll, compared by reference so that repeat calls are skipped.
     */
    public CharSequence pendingText;
    public String counterText;
    public int counter;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF counterRect = new RectF();
    /**
     * Pill width in pixels, 0 when there is no counter; onDraw also shifts the label left by half
     * of it.
     */
    public int counterWidth;
    public int counterTextWidth;
    public final TextPaint mainTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public int textColorKey = AppTheme.keyDefaultText;
    public int currentTextColor;
    public int counterColor;
    public int backgroundColor;
    /**
     * Color key for the outgoing text during a roll, or -1 when the old text uses the current
     * color.
     */
    public int oldTextColorKey = -1;
    public float replaceProgress = 1f;
    /**
     * A value of 1 or more makes old content fade linearly with rollProgress; a smaller value
     * makes the fade come from RangeMath.remap of replaceProgress instead.
     */
    public float replaceOutEnd = 1f;
    public Interpolators rollInterpolator;
    public ValueAnimator rollAnimator;
    public short rollDuration = 150;
    /**
     * A value of 1 means no roll is drawn; setTextWithRoll resets it to 0.
     */
    public float rollProgress = 1f;
    public float rollOffsetDp = 18f;
    public SelectorDrawable counterBackground;
    public int drawableColor;

    public RollingTextView(Context context) {
        super(context);
        textPaint.setTextSize(AndroidUtilities.dp(13));
        textPaint.setTypeface(AndroidUtilities.getBoldTypeface());

        PaintUtils.applyTextSize(mainTextPaint, AndroidUtilities.dp(15));
    }

    /**
     * Replaces the label without animation; pendingText is not updated, so a later setTextWithRoll
     * with the same object as before is still ignored.
     */
    public void setText(CharSequence text) {
        mainTextPaint.setTypeface(AndroidUtilities.getBoldTypeface());
        // The width is the rounded-up unwrapped text width, so a StaticLayout of that width keeps
        // the text unwrapped.
        textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, mainTextPaint));
        drawable = null;
        textLayout = new StaticLayout(text, mainTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        setContentDescription(text);
        invalidate();
    }

    public void setTextWithRoll(CharSequence text, boolean up) {
        // This is a reference comparison: an equal string in a new object still rolls, while
        // passing the same object again does nothing.
        if (pendingText == text) {
            return;
        }
        // The old text and width are captured before the layout is replaced, because the prefix
        // split below needs them.
        CharSequence prevText = textLayout != null ? textLayout.getText() : null;
        int prevWidth = textWidth;
        pendingText = text;
        rollUp = up;
        previousLayout = textLayout;
        previousDrawable = drawable;
        mainTextPaint.setTypeface(AndroidUtilities.getBoldTypeface());
        textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, mainTextPaint));
        drawable = null;
        textLayout = new StaticLayout(text, mainTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        setContentDescription(text);
        invalidate();

        prefixLayout = null;
        suffixLayout = null;
        tailLayout = null;
        // Keep the common prefix up to a word boundary so only the changed words roll
        int divIf = 0;
        if (rollChangedWords && previousDrawable == null && prevText != null) {
            int prevLen = prevText.length();
            int newLen = text.length();
            int maxL = Math.min(prevLen, newLen);
            // Example: old Send 5 coins and new Send 12 coins match for 5 characters, so p stops
            // at 5; the character before it is a space, so divIf is 5. The result is the prefix
            // Send plus the old ending 5 coins and the new ending 12 coins.
            int p = 0;
            while (p < maxL && prevText.charAt(p) == text.charAt(p)) p++;
            // If one text is a prefix of the other, or the difference is in the first word so the
            // scan back reaches 0, divIf stays 0 and the whole label rolls.
            if (p != prevLen && p != newLen) {
                int i = p;
                while (i > 0 && prevText.charAt(i - 1) != ' ') i--;
                if (i > 0) divIf = i;
            }
        }
        if (divIf > 0 && previousLayout != null) {
            // The prefix can be taken from the new text because divIf never exceeds p, so both
            // texts match up to it.
            CharSequence prefix = text.subSequence(0, divIf);
            CharSequence oldSuffix = prevText.subSequence(divIf, prevText.length());
            CharSequence newSuffix = text.subSequence(divIf, text.length());
            prefixWidth = StaticLayout.getDesiredWidth(prefix, mainTextPaint);
            previousWidth = prevWidth;
            prefixLayout = new StaticLayout(prefix, mainTextPaint, (int) Math.ceil(prefixWidth), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            suffixLayout = new StaticLayout(oldSuffix, mainTextPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(oldSuffix, mainTextPaint)), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            tailLayout = new StaticLayout(newSuffix, mainTextPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(newSuffix, mainTextPaint)), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        }

        // When nothing was shown before, the new text simply appears without a roll.
        if (previousLayout == null && previousDrawable == null) {
            return;
        }
        // A running roll is cancelled so that only one animator drives the view; the new one
        // always restarts from progress 0.
        if (rollAnimator != null) {
            rollAnimator.cancel();
        }
        rollProgress = 0f;
        replaceProgress = 0f;
        rollAnimator = ValueAnimator.ofFloat(0f, 1f);
        rollAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 13));
        rollAnimator.setDuration(rollDuration);
        if (rollInterpolator != null) {
            rollAnimator.setInterpolator(rollInterpolator);
        }
        rollAnimator.start();
    }

    public float getTopOffset() {
        // This value is added to every vertical text position; returning 0 here leaves the text
        // vertically centered.
        return 0;
    }

    public void setRollChangedWords(boolean v) {
        rollChangedWords = v;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        StaticLayout layoutToDraw = textLayout;

        // Paint colors are reassigned only when the resolved theme color differs from the cached
        // one.
        int textColor = AppTheme.getColor(isEnabled() ? textColorKey : AppTheme.keyDisabledText, getResourceProvider());
        if (currentTextColor != textColor) {
            mainTextPaint.setColor(currentTextColor = textColor);
        }
        int counterClr = AppTheme.getColor(AppTheme.keyCounterText, getResourceProvider());
        if (counterColor != counterClr) {
            textPaint.setColor(counterColor = counterClr);
        }
        int backgroundClr = AppTheme.getColor(AppTheme.keyCounterBackground, getResourceProvider());
        if (backgroundColor != backgroundClr) {
            backgroundPaint.setColor(backgroundColor = backgroundClr);
        }

        if (getParent() != null) {
            int width = getMeasuredWidth();
            // left always starts at 0 here, because width equals the measured width.
            int left = (getMeasuredWidth() - width) / 2;
            // The selector is rebuilt whenever the text color changes, tinted with that color at
            // alpha 26.
            if (drawableColor != AppTheme.getColor(textColorKey, getResourceProvider()) || counterBackground == null) {
                counterBackground = AppTheme.createSelectorDrawable(AndroidUtilities.dp(60), 0, ColorUtils2.withAlpha(drawableColor = AppTheme.getColor(textColorKey, getResourceProvider()), 26));
                counterBackground.setCallback(this);
            }
            int right = left + width;
            // When the view touches the parent's left edge, the background extends 20dp further
            // left; when its right edge reaches the parent's width, it extends 20dp further right.
            if (getLeft() + left <= 0) {
                left -= AndroidUtilities.dp(20);
            }
            if (getLeft() + right >= ((View) getParent()).getMeasuredWidth()) {
                right += AndroidUtilities.dp(20);
            }
            // The bounds form a square with side width, centered vertically, widened by those
            // extensions.
            counterBackground.setBounds(left, getMeasuredHeight() / 2 - width / 2, right, getMeasuredHeight() / 2 + width / 2);
            counterBackground.draw(canvas);
        }

        if (textLayout != null) {
            canvas.save();

            // Partial roll: the shared prefix stays still, and only the endings move, inside a
            // clip whose width goes from the old label width to the new one.
            if (rollProgress != 1f && prefixLayout != null) {
                int alpha = mainTextPaint.getAlpha();
                float rollingWidth = AndroidUtilities.lerp(previousWidth, textWidth, rollProgress);
                float baseX = (getMeasuredWidth() - rollingWidth) / 2f - counterWidth / 2f;
                float centerY = (getMeasuredHeight() - textLayout.getHeight()) / 2f + getTopOffset();
                float dy = AndroidUtilities.dp(rollOffsetDp) * (rollUp ? 1f : -1f);

                canvas.save();
                canvas.translate(baseX, centerY);
                prefixLayout.draw(canvas);
                // The clip starts 1dp left of the prefix end, so the prefix, which is already
                // drawn, is not cut. The sliding endings are cut at the edges, with 3dp of room
                // above and below and 4dp to the right.
                float clipLeft = prefixWidth - AndroidUtilities.dp(1); float clipTop = -AndroidUtilities.dp(3); float clipRight = rollingWidth + AndroidUtilities.dp(4); float clipBottom = textLayout.getHeight() + AndroidUtilities.dp(3);
                canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);

                canvas.save();
                // Example with rollUp and 18dp: at progress 0.5 the old ending has moved 9dp up at
                // half alpha, while the new ending is 9dp below its rest position.
                canvas.translate(prefixWidth, -dy * rollProgress);
                mainTextPaint.setAlpha((int) (alpha * (1f - rollProgress)));
                suffixLayout.draw(canvas);
                canvas.restore();

                canvas.translate(prefixWidth, dy * (1f - rollProgress));
                mainTextPaint.setAlpha((int) (alpha * rollProgress));
                tailLayout.draw(canvas);

                // Alpha is restored because this paint is shared with every other text draw.
                mainTextPaint.setAlpha(alpha);
                canvas.restore();
            } else if (rollProgress != 1f && previousLayout != null) {
                int alpha = mainTextPaint.getAlpha();
                // The old label is centered on its own width rather than the new one, so it does
                // not jump when the roll starts.
                float x1 = (getMeasuredWidth() - previousLayout.getWidth()) / 2 - counterWidth / 2;
                float y1 = (getMeasuredHeight() - textLayout.getHeight()) / 2 + getTopOffset();

                canvas.save();
                canvas.translate(x1, y1);
                // Shifting by half the icon width plus 3dp centers icon and text together; the
                // icon itself is placed left of the text and ends 6dp before it.
                int drawW = previousDrawable != null ? previousDrawable.getIntrinsicWidth() / 2 + AndroidUtilities.dp(3) : 0;
                canvas.translate(drawW, (rollUp ? -1f : 1f) * AndroidUtilities.dp(rollOffsetDp) * rollProgress);
                if (previousDrawable != null) {
                    previousDrawable.setBounds(-previousDrawable.getIntrinsicWidth() - AndroidUtilities.dp(6), (textLayout.getHeight() - previousDrawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1), -AndroidUtilities.dp(6), (textLayout.getHeight() + previousDrawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1));
                    previousDrawable.setAlpha((int) (alpha * (replaceOutEnd >= 1f ? 1f - rollProgress : RangeMath.remap(replaceProgress, replaceOutEnd, 1f, 0f))));
                    previousDrawable.draw(canvas);
                }
                // The old text uses the previous color only while the view is enabled, and the
                // current color is restored right after.
                if (oldTextColorKey != -1 && isEnabled()) {
                    mainTextPaint.setColor(AppTheme.getColor(oldTextColorKey, getResourceProvider()));
                }
                mainTextPaint.setAlpha((int) (alpha * (replaceOutEnd >= 1f ? 1f - rollProgress : RangeMath.remap(replaceProgress, replaceOutEnd, 1f, 0f))));
                previousLayout.draw(canvas);
                if (oldTextColorKey != -1) {
                    mainTextPaint.setColor(currentTextColor);
                }
                canvas.restore();

                canvas.save();
                float x2 = (getMeasuredWidth() - textWidth) / 2 - counterWidth / 2;
                float y2 = (getMeasuredHeight() - textLayout.getHeight()) / 2 + getTopOffset();
                canvas.translate(x2, y2);
                int drawW2 = drawable != null ? drawable.getIntrinsicWidth() / 2 + AndroidUtilities.dp(3) : 0;
                canvas.translate(drawW2, (rollUp ? 1f : -1f) * AndroidUtilities.dp(rollOffsetDp) * (1f - rollProgress));
                if (drawable != null) {
                    drawable.setBounds(-drawable.getIntrinsicWidth() - AndroidUtilities.dp(6), (textLayout.getHeight() - drawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1), -AndroidUtilities.dp(6), (textLayout.getHeight() + drawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1));
                    drawable.setAlpha((int) (alpha * rollProgress));
                    drawable.draw(canvas);
                }
                mainTextPaint.setAlpha((int) (alpha * rollProgress));
                textLayout.draw(canvas);
                canvas.restore();

                mainTextPaint.setAlpha(alpha);
            } else {
                // Settled state: any color override left from a roll is dropped.
                oldTextColorKey = -1;
                float x3 = (getMeasuredWidth() - textWidth) / 2 - counterWidth / 2;
                int drawW3 = drawable != null ? drawable.getIntrinsicWidth() / 2 + AndroidUtilities.dp(3) : 0;
                x3 += drawW3;
                float y3 = (getMeasuredHeight() - textLayout.getHeight()) / 2 + getTopOffset();
                canvas.translate(x3, y3);
                if (drawable != null) {
                    drawable.setBounds(-drawable.getIntrinsicWidth() - AndroidUtilities.dp(6), (textLayout.getHeight() - drawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1), -AndroidUtilities.dp(6), (textLayout.getHeight() + drawable.getIntrinsicHeight()) / 2 + AndroidUtilities.dp(1));
                    drawable.setAlpha(255);
                    drawable.draw(canvas);
                }
                textLayout.draw(canvas);
            }

            canvas.restore();
        }

        // layoutToDraw was captured at the start of onDraw, so the pill follows the label as drawn
        // in this frame.
        if (counterText != null && layoutToDraw != null) {
            int lineWidth = (int) Math.ceil(layoutToDraw.getLineWidth(0));
            int textX = (getMeasuredWidth() - lineWidth) / 2;
            // Example at density 1: width 200, line width 100 and pill width 20 give 50 + 100 - 10
            // + 6 = 146. The pill then spans 146 to 166 px, 6 px past the label, which sits from
            // 40 to 140.
            textX += lineWidth - counterWidth / 2;
            textX += AndroidUtilities.dp(6);
            counterRect.set(textX, getMeasuredHeight() / 2 - AndroidUtilities.dp(10), textX + counterWidth, getMeasuredHeight() / 2 + AndroidUtilities.dp(10));
            canvas.drawRoundRect(counterRect, AndroidUtilities.dp(10), AndroidUtilities.dp(10), backgroundPaint);
            canvas.drawText(counterText, counterRect.centerX() - counterTextWidth / 2f, counterRect.top + AndroidUtilities.dp(14.5f), textPaint);
        }
    }

    public void setCounter(int v) {
        if (counter != v) {
            counter = v;
            // A value of 0 hides the pill and removes the label's shift; counterTextWidth keeps
            // its old value, but it is only read while counterText is set.
            if (counter == 0) {
                counterText = null;
                counterWidth = 0;
            } else {
                counterText = UiUtils.formatCount(v, 0);
                counterTextWidth = (int) Math.ceil(textPaint.measureText(counterText));
                // The pill is at least 20dp wide; wider text gets 6dp of padding on each side, so
                // 30px of text at density 1 gives a 42px pill.
                int w = Math.max(AndroidUtilities.dp(20), AndroidUtilities.dp(12) + counterTextWidth);
                if (counterWidth != w) {
                    counterWidth = w;
                }
            }
            invalidate();
        }
    }

    public void setTextInfo(CharSequence text) {
        // Unlike setText, this resets the typeface to the default and gives the layout one spare
        // pixel of width; no roll starts.
        mainTextPaint.setTypeface(null);
        textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, mainTextPaint));
        drawable = null;
        textLayout = new StaticLayout(text, mainTextPaint, textWidth + 1, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        setContentDescription(text);
        invalidate();
    }

    public void setTextColorKey(int v) {
        // The old key is kept only while a whole-label roll is running, so the outgoing text keeps
        // its color; the settled branch of onDraw clears it.
        if (textColorKey != v && rollAnimator != null && rollAnimator.isRunning() && previousLayout != null) {
            oldTextColorKey = textColorKey;
        }
        textColorKey = v;
        invalidate();
    }

    public void setReplaceOutEnd(float end) {
        replaceOutEnd = end;
    }

    @Override
    public final boolean verifyDrawable(Drawable dr) {
        // counterBackground uses this view as its callback; recognizing it here lets its
        // invalidations redraw the view.
        if (counterBackground != null) {
            return counterBackground == dr || super.verifyDrawable(dr);
        }
        return super.verifyDrawable(dr);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (counterBackground != null) {
            // Passes pressed and similar states on to the selector so that it shows touch
            // feedback.
            counterBackground.setState(getDrawableState());
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (counterBackground != null) {
            counterBackground.jumpToCurrentState();
        }
    }

    /**
     * This result is passed to every AppTheme.getColor call in onDraw, and it is always null here.
     */
    public RenderHost getResourceProvider() {
        return null;
    }
}
