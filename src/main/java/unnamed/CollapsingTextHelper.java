/*
 * Animates a text label between an expanded and a collapsed placement inside a TextInputLayout.
 * Callers set the two bounds rectangles, sizes, gravities, colors and typefaces. recalculate lays
 * the text out once at each end size to fix a draw position for both ends. setExpansionFraction,
 * and the tail of recalculate, then mix position, size, color and shadow for the current fraction;
 * in the color blend, 0 gives the expanded color and 1 the collapsed one. calculateTextLayout
 * keeps textPaint, textToDraw and isRtl in step with the size being drawn, and each change ends by
 * posting an invalidate on the host view.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.text.TextDirectionHeuristicsCompat;
import com.google.android.material.textfield.TextInputLayout;


public final class CollapsingTextHelper {
    /**
     * Ratio of the requested size to expandedTextSize while the label is between its sizes; it is
     * 1 when drawing exactly at either end size.
     */
    public float scale;
    /**
     * Size last applied by calculateTextLayout; it is only ever collapsedTextSize or
     * expandedTextSize, never an in-between value.
     */
    public float currentTextSize;
    /**
     * Drawable state used to pick colors from the ColorStateList fields; null means their default
     * colors are used.
     */
    public int[] state;
    /**
     * Set to force calculateTextLayout to ellipsize again even when size and typeface are
     * unchanged; it is cleared by the next layout that has a positive width.
     */
    public boolean boundsChanged;
    public LinearInterpolator positionInterpolator;
    public LinearInterpolator textSizeInterpolator;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public ColorStateList shadowColor;
    /**
     * Written by recalculateBounds: true only when both bounds rectangles have positive width and
     * height.
     */
    public boolean boundsValid;
    /**
     * Last fraction accepted by setExpansionFraction, kept within 0 to 1.
     */
    public float expandedFraction;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    /**
     * Baseline y and left x of the text at each end, filled by recalculate from the bounds, the
     * gravity and the measured text width.
     */
    public float expandedDrawY;
    public float collapsedDrawY;
    public float expandedDrawX;
    public float collapsedDrawX;
    /**
     * Draw origin mixed from the two ends for the current fraction.
     */
    public float currentDrawX;
    public float currentDrawY;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    /**
     * Typeface currently set for layout; it is compared by reference to detect a switch between
     * the two end typefaces.
     */
    public Typeface currentTypeface;
    public AnimatorHelper animatorHelper;
    public CharSequence text;
    /**
     * The text after ellipsizing to the available width; it stays null until the first layout with
     * non-null text.
     */
    public CharSequence textToDraw;
    /**
     * Direction of textToDraw, taken from its first strong character and falling back to the
     * host's layout direction.
     */
    public boolean isRtl;
    /**
     * Cached bitmap, recycled and dropped whenever recalculate moves the end positions.
     */
    public Bitmap textTexture;
    /**
     * 16 is Gravity.CENTER_VERTICAL, so both ends default to vertically centered text that is
     * left-aligned.
     */
    public int expandedTextGravity = 16;
    public int collapsedTextGravity = 16;
    public float expandedTextSize = 15.0f;
    public float collapsedTextSize = 15.0f;
    public final TextInputLayout inputLayout;
    public final TextPaint textPaint;
    public final TextPaint tmpPaint;
    public final Rect collapsedBounds;
    public final Rect expandedBounds;
    public final RectF currentBounds;

    /**
     * Mixes two ARGB colors channel by channel as color2*ratio + color1*(1-ratio), truncated to
     * int. For ratio 0.25, alpha 255 in color1 and alpha 0 in color2 give 0*0.25 + 255*0.75 =
     * 191.25, so the alpha is 191. Ratio 0 returns color1 and ratio 1 returns color2.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(color2)) * ratio) + (((float) Color.alpha(color1)) * inverseRatio)), (int) ((((float) Color.red(color2)) * ratio) + (((float) Color.red(color1)) * inverseRatio)), (int) ((((float) Color.green(color2)) * ratio) + (((float) Color.green(color1)) * inverseRatio)), (int) ((ratio * ((float) Color.blue(color2))) + (inverseRatio * ((float) Color.blue(color1)))));
    }

    /**
     * With a null interpolator the raw fraction is used unchanged.
     */
    public static float interpolate(float startValue, float endValue, float fraction, TimeInterpolator timeInterpolator) {
        // The eased fraction, not the raw one, is what MathUtil.interpolate mixes the two values
        // with.
        if (timeInterpolator != null) {
            fraction = timeInterpolator.getInterpolation(fraction);
        }
        LinearInterpolator linear = Interpolators.linearInterpolator;
        return MathUtil.interpolate(endValue, startValue, fraction, startValue);
    }

    public CollapsingTextHelper(TextInputLayout view) {
        this.inputLayout = view;
        // tmpPaint copies these flags.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.tmpPaint = new TextPaint(this.textPaint);
        // The rectangles start empty, so until callers size them recalculateBounds reports them
        // invalid.
        this.collapsedBounds = new Rect();
        this.expandedBounds = new Rect();
        this.currentBounds = new RectF();
    }

    /**
     * Lays the text out for one requested size. A size within 0.001 of collapsedTextSize selects
     * the collapsed size and typeface. Any other size uses the expanded size and typeface and
     * keeps the ratio in scale, so the paint itself is never set to an in-between size. Nothing
     * happens while text is null.
     */
    public final void calculateTextLayout(float size) {
        if (this.text != null) {
            float availableWidth = this.collapsedBounds.width();
            float expandedWidth = this.expandedBounds.width();
            boolean changed;
            float newTextSize;
            // The tolerance lets interpolated sizes that land on the end value count as that
            // value.
            if (Math.abs(size - this.collapsedTextSize) < 0.001f) {
                newTextSize = this.collapsedTextSize;
                this.scale = 1.0f;
                if (this.currentTypeface != this.collapsedTypeface) {
                    this.currentTypeface = this.collapsedTypeface;
                    changed = true;
                } else {
                    changed = false;
                }
            } else {
                newTextSize = this.expandedTextSize;
                if (this.currentTypeface != this.expandedTypeface) {
                    this.currentTypeface = this.expandedTypeface;
                    changed = true;
                } else {
                    changed = false;
                }
                if (Math.abs(size - newTextSize) < 0.001f) {
                    this.scale = 1.0f;
                } else {
                    // For example, size 14 with expandedTextSize 16 gives scale 0.875.
                    this.scale = size / this.expandedTextSize;
                }
                // Width the expanded text may take so that it still fits once scaled to the collapsed size
                float textSizeRatio = this.collapsedTextSize / this.expandedTextSize;
                // With collapsed size 12 and expanded size 16 the ratio is 0.75. For a collapsed
                // width of 150 and an expanded width of 300, 300*0.75 = 225 exceeds 150, so the
                // width becomes min(150/0.75, 300) = 200. When the scaled width already fits, the
                // full expanded width is used.
                if (expandedWidth * textSizeRatio > availableWidth) {
                    availableWidth = Math.min(availableWidth / textSizeRatio, expandedWidth);
                } else {
                    availableWidth = expandedWidth;
                }
            }
            // Without a positive width, the stored size and the boundsChanged flag are left as
            // they were, so a later call with real bounds still sees the change.
            if (availableWidth > 0.0f) {
                changed = this.currentTextSize != newTextSize || this.boundsChanged || changed;
                this.currentTextSize = newTextSize;
                this.boundsChanged = false;
            }
            // Re-ellipsizes only on the first layout or when size, typeface or bounds changed. The
            // paint is configured first because ellipsize measures with it.
            if (this.textToDraw == null || changed) {
                TextPaint currentPaint = this.textPaint;
                currentPaint.setTextSize(this.currentTextSize);
                currentPaint.setTypeface(this.currentTypeface);
                currentPaint.setLinearText(this.scale != 1.0f);
                CharSequence title = TextUtils.ellipsize(this.text, currentPaint, availableWidth, TextUtils.TruncateAt.END);
                // isRtl is recomputed only when the visible string changes. Layout direction 1 is
                // View.LAYOUT_DIRECTION_RTL and picks the RTL fallback for text without strong
                // characters.
                if (!TextUtils.equals(title, this.textToDraw)) {
                    this.textToDraw = title;
                    this.isRtl = (this.inputLayout.getLayoutDirection() == 1 ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR).isRtl(title, 0, title.length());
                }
            }
        }
    }

    /**
     * Resolves a color for the current drawable state. A null list yields 0, fully transparent,
     * and so does a state with no matching entry.
     */
    public final int getCurrentColor(ColorStateList colors) {
        if (colors == null) {
            return 0;
        }
        if (this.state != null) {
            return colors.getColorForState(this.state, 0);
        }
        return colors.getDefaultColor();
    }

    public final void recalculateBounds() {
        boolean valid = true;
        // A zero or negative side in either rectangle makes the bounds invalid.
        if (this.collapsedBounds.width() <= 0 || this.collapsedBounds.height() <= 0 || this.expandedBounds.width() <= 0 || this.expandedBounds.height() <= 0) {
            valid = false;
        }
        this.boundsValid = valid;
    }

    /**
     * Recomputes both end positions, then re-applies the current fraction. Nothing is done while
     * the host has zero width or height. The current size is saved first because the two layout
     * passes overwrite it; calculateAndInvalidate puts it back afterwards.
     */
    public final void recalculate() {
        View view = this.inputLayout;
        if (view.getHeight() > 0 && view.getWidth() > 0) {
            float currentSize = this.currentTextSize;
            Paint paint = this.textPaint;
            float collapsedDrawWidth = 0.0f;
            calculateTextLayout(this.collapsedTextSize);
            if (this.textToDraw != null) {
                collapsedDrawWidth = paint.measureText(this.textToDraw, 0, this.textToDraw.length());
            }
            // Passing isRtl as the layout direction lets start and end gravity resolve against the
            // text's own direction. 112 masks the vertical bits (48 top, 80 bottom). 8388615 masks
            // the horizontal bits (1 center, 5 right, anything else left).
            int collapsedAbsGravity = Gravity.getAbsoluteGravity(this.collapsedTextGravity, this.isRtl ? 1 : 0);
            switch (collapsedAbsGravity & 112) {
                case 48:
                    // Since ascent is negative, this puts the top of the glyphs on the top edge.
                    this.collapsedDrawY = this.collapsedBounds.top - paint.ascent();
                    break;
                case 80:
                    this.collapsedDrawY = this.collapsedBounds.bottom;
                    break;
                default:
                    // Centers the glyph box on the rectangle: with ascent -12 and descent 4,
                    // (4+12)/2 - 4 = 4, so the baseline sits 4 px below centerY.
                    this.collapsedDrawY = ((((paint.descent() - paint.ascent()) / 2.0f) - paint.descent()) + this.collapsedBounds.centerY());
                    break;
            }
            switch (collapsedAbsGravity & 8388615) {
                case 1:
                    this.collapsedDrawX = ((float) this.collapsedBounds.centerX()) - (collapsedDrawWidth / 2.0f);
                    break;
                case 5:
                    this.collapsedDrawX = ((float) this.collapsedBounds.right) - collapsedDrawWidth;
                    break;
                default:
                    this.collapsedDrawX = this.collapsedBounds.left;
                    break;
            }
            float expandedDrawWidth = 0.0f;
            // This second pass overwrites textToDraw and isRtl, so the expanded gravity resolves
            // with the direction of the expanded text.
            calculateTextLayout(this.expandedTextSize);
            if (this.textToDraw != null) {
                expandedDrawWidth = paint.measureText(this.textToDraw, 0, this.textToDraw.length());
            }
            int expandedAbsGravity = Gravity.getAbsoluteGravity(this.expandedTextGravity, this.isRtl ? 1 : 0);
            switch (expandedAbsGravity & 112) {
                case 48:
                    this.expandedDrawY = this.expandedBounds.top - paint.ascent();
                    break;
                case 80:
                    this.expandedDrawY = this.expandedBounds.bottom;
                    break;
                default:
                    this.expandedDrawY = ((((paint.descent() - paint.ascent()) / 2.0f) - paint.descent()) + this.expandedBounds.centerY());
                    break;
            }
            switch (expandedAbsGravity & 8388615) {
                case 1:
                    this.expandedDrawX = ((float) this.expandedBounds.centerX()) - (expandedDrawWidth / 2.0f);
                    break;
                case 5:
                    this.expandedDrawX = ((float) this.expandedBounds.right) - expandedDrawWidth;
                    break;
                default:
                    this.expandedDrawX = this.expandedBounds.left;
                    break;
            }
            // The cached bitmap no longer matches the new positions.
            if (this.textTexture != null) {
                this.textTexture.recycle();
                this.textTexture = null;
            }
            calculateAndInvalidate(currentSize);
            // These steps repeat setExpansionFraction, which does nothing when the fraction is
            // unchanged. Running them here applies the new end positions at the same fraction, and
            // both copies must be changed together.
            float fraction = this.expandedFraction;
            this.currentBounds.left = interpolate(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
            this.currentBounds.top = interpolate(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
            this.currentBounds.right = interpolate(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
            this.currentBounds.bottom = interpolate(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
            this.currentDrawX = interpolate(this.expandedDrawX, this.collapsedDrawX, fraction, this.positionInterpolator);
            this.currentDrawY = interpolate(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
            calculateAndInvalidate(interpolate(this.expandedTextSize, this.collapsedTextSize, fraction, this.textSizeInterpolator));
            // The ColorStateLists are compared by reference; when one object serves both ends, no
            // blending is done.
            if (this.collapsedTextColor != this.expandedTextColor) {
                paint.setColor(blendColors(fraction, getCurrentColor(this.expandedTextColor), getCurrentColor(this.collapsedTextColor)));
            } else {
                paint.setColor(getCurrentColor(this.collapsedTextColor));
            }
            // The shadow color goes from transparent at fraction 0 to the full shadow color at
            // fraction 1.
            paint.setShadowLayer(MathUtil.interpolate(this.shadowRadius, 0.0f, fraction, 0.0f), MathUtil.interpolate(this.shadowDx, 0.0f, fraction, 0.0f), MathUtil.interpolate(this.shadowDy, 0.0f, fraction, 0.0f), blendColors(fraction, 0, getCurrentColor(this.shadowColor)));
            this.inputLayout.postInvalidateOnAnimation();
        }
    }

    /**
     * Relayouts for size and schedules a redraw on the next animation frame.
     */
    public final void calculateAndInvalidate(float size) {
        calculateTextLayout(size);
        this.inputLayout.postInvalidateOnAnimation();
    }

    /**
     * Passing the same list object again skips the relayout.
     */
    public final void setCollapsedTextColor(ColorStateList textColor) {
        if (this.collapsedTextColor != textColor) {
            this.collapsedTextColor = textColor;
            recalculate();
        }
    }

    public final void setExpansionFraction(float currentValue) {
        // The value goes through MathUtil.clamp with bounds 0 and 1. An unchanged result skips all
        // the work below.
        float fraction = MathUtil.clamp(currentValue, 0.0f, 1.0f);
        if (fraction != this.expandedFraction) {
            this.expandedFraction = fraction;
            this.currentBounds.left = interpolate(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
            this.currentBounds.top = interpolate(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
            this.currentBounds.right = interpolate(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
            this.currentBounds.bottom = interpolate(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
            this.currentDrawX = interpolate(this.expandedDrawX, this.collapsedDrawX, fraction, this.positionInterpolator);
            this.currentDrawY = interpolate(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
            // The size uses textSizeInterpolator, separately from the positionInterpolator used
            // for the coordinates.
            calculateAndInvalidate(interpolate(this.expandedTextSize, this.collapsedTextSize, fraction, this.textSizeInterpolator));
            Paint paint = this.textPaint;
            if (this.collapsedTextColor != this.expandedTextColor) {
                paint.setColor(blendColors(fraction, getCurrentColor(this.expandedTextColor), getCurrentColor(this.collapsedTextColor)));
            } else {
                paint.setColor(getCurrentColor(this.collapsedTextColor));
            }
            paint.setShadowLayer(MathUtil.interpolate(this.shadowRadius, 0.0f, fraction, 0.0f), MathUtil.interpolate(this.shadowDx, 0.0f, fraction, 0.0f), MathUtil.interpolate(this.shadowDy, 0.0f, fraction, 0.0f), blendColors(fraction, 0, getCurrentColor(this.shadowColor)));
            this.inputLayout.postInvalidateOnAnimation();
        }
    }
}
