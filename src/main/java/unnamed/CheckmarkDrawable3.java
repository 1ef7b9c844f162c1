/*
 * Draws a diagonal band across the top-right corner of its bounds, with an optional outline, an
 * optional animated icon cut to the band's shape, and a label rotated along the band. The band is
 * shapePath, built once in the constructor and filled with the delegate Paint, whose color or
 * gradient setSolidColor and setBackdrop change. setText and updateText replace the label.
 * updateText keeps the old label so draw slides both while animator runs, and draw drops the old
 * one once the animator stops.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;

public class CheckmarkDrawable3 extends WrappedDrawable {
    private static final float SIZE_DP = 48;

    public final float scale;
    public final Path shapePath = new Path();
    /**
     * Scratch path reused on each frame that draws the icon, holding the inverse of shapePath.
     */
    public final Path invertedPath = new Path();
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextLabel previousText;
    public TextLabel currentText;
    public int textColor = 0xFFFFFFFF;

    public final TimedAnimator animator = new TimedAnimator(new LambdaRunnable(this, (byte) 25), 320L, Interpolators2.DEFAULT, 0);

    public CheckmarkDrawable3(View owner, float scale) {
        super(owner);
        this.scale = scale;
        buildPath(shapePath, scale, false);
        // DST_OUT makes clearPaint erase the pixels it covers; draw uses it to trim the icon
        // layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        ((Paint) delegate).setColor(0xFFF55951);
        ((Paint) delegate).setPathEffect(new CornerPathEffect(AndroidUtilities.dp(2.33F)));
        // Color 0 has zero alpha, so draw skips the outline until a caller gives strokePaint a
        // visible color.
        strokePaint.setColor(0);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean mirrored;

    // Outline in a 48x48 box; x coordinates go through the scaler, which depends on mirroring.
    public static void buildPath(final Path path, float scale, final boolean mirrored) {
        final PathScaler scaler = new PathScaler(mirrored);
        path.rewind();
        // Starting at (46.83, 24.5) on the right edge, the outline runs diagonally to the top edge
        // near x 23.5, along the top to the top-left corner, diagonally down to the bottom-right
        // near (45.72, 47.44), and up the right edge back to the start.
        path.moveTo(ListUtils.scaledDp((Float) scaler.apply(46.83f), scale), AndroidUtilities.dp(24.5f * scale));
        path.lineTo(ListUtils.scaledDp((Float) scaler.apply(23.5f), scale), AndroidUtilities.dp(1.17f * scale));
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(22.75f), scale), AndroidUtilities.dp(0.42f * scale),
            ListUtils.scaledDp((Float) scaler.apply(21.73f), scale), 0,
            ListUtils.scaledDp((Float) scaler.apply(20.68f), scale), 0
        );
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(19.62f), scale), 0,
            ListUtils.scaledDp((Float) scaler.apply(2.73f), scale), AndroidUtilities.dp(0.05f * scale),
            ListUtils.scaledDp((Float) scaler.apply(1.55f), scale), AndroidUtilities.dp(0.05f * scale)
        );
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(0.36f), scale), AndroidUtilities.dp(0.05f * scale),
            ListUtils.scaledDp((Float) scaler.apply(-0.23f), scale), AndroidUtilities.dp(1.48850f * scale),
            ListUtils.scaledDp((Float) scaler.apply(0.6f), scale), AndroidUtilities.dp(2.32f * scale)
        );
        path.lineTo(ListUtils.scaledDp((Float) scaler.apply(45.72f), scale), AndroidUtilities.dp(47.44f * scale));
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(46.56f), scale), AndroidUtilities.dp(48.28f * scale),
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(47.68f * scale),
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(46.5f * scale)
        );
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(45.31f * scale),
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(28.38f * scale),
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(27.32f * scale)
        );
        path.cubicTo(
            ListUtils.scaledDp((Float) scaler.apply(48f), scale), AndroidUtilities.dp(26.26f * scale),
            ListUtils.scaledDp((Float) scaler.apply(47.5f), scale), AndroidUtilities.dp(25.24f * scale),
            ListUtils.scaledDp((Float) scaler.apply(46.82f), scale), AndroidUtilities.dp(24.5f * scale)
        );
        path.close();
    }

    public final void drawLabel(Canvas canvas, final TextLabel label, float transition) {
        canvas.save();
        canvas.translate(transition, transition);
        // The label origin is the bounds centre moved 6dp right and 6dp up, or 7dp left and 5dp up
        // when mirrored.
        float originX = getBounds().width() / 2f + AndroidUtilities.dp(mirrored ? -7f : 6f);
        float originY = getBounds().height() / 2f - AndroidUtilities.dp(mirrored ? 5f : 6f);
        canvas.rotate(mirrored ? -45f : 45f, originX, originY);
        // shrink labels wider than 40dp
        float textScale = Math.min(1f, AndroidUtilities.dp(40) / label.textWidth);
        // For a label 60dp wide the factor is 40/60, about 0.67; a zero width gives infinity,
        // which min caps at 1. Scaling about the origin keeps the label centred there.
        canvas.scale(textScale, textScale, originX, originY);
        label.draw(
            originX - label.getDrawWidth() / 2f,
            originY + AndroidUtilities.dp(1),
            1f,
            textColor,
            canvas
        );
        canvas.restore();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // Places the 48dp box at the top-right corner of the bounds.
        canvas.translate(getBounds().right - AndroidUtilities.dp(SIZE_DP), getBounds().top);
        if (strokePaint.getAlpha() > 0) {
            // <<1 doubles the int width; the stroke straddles the path and the fill drawn next
            // covers its inner half, leaving an outer rim about dp(1.33) wide.
            strokePaint.setStrokeWidth(AndroidUtilities.dp(1.33f) << 1);
            canvas.drawPath(shapePath, strokePaint);
        }
        canvas.drawPath(shapePath, (Paint) delegate);
        if (giftIcon != null) {
            // The icon draws into its own layer so the DST_OUT erase below removes icon pixels
            // only, not the band already on the canvas.
            canvas.saveLayer(0, 0, AndroidUtilities.dp(SIZE_DP * scale), AndroidUtilities.dp(SIZE_DP * scale), null);
            giftIcon.setDrawBounds(0, 0, AndroidUtilities.dp(SIZE_DP), AndroidUtilities.dp(SIZE_DP));
            giftIcon.step();
            giftIcon.draw(canvas, 0xFFFFFFFF);
            // clear everything outside the shape
            invertedPath.set(shapePath);
            invertedPath.toggleInverseFillType();
            canvas.drawPath(invertedPath, clearPaint);
            canvas.restore();
            // Requests another frame on each draw while an icon is set, so step keeps advancing
            // it.
            invalidateSelf();
        }
        if (currentText != null) {
            float p = animator.update(false, 1f);
            // Once the animation ends the old label is dropped, so later frames take the
            // single-label branch.
            if (!animator.running) {
                previousText = null;
            }
            canvas.save();
            if (previousText != null && animator.running) {
                canvas.clipPath(shapePath);
                // Clipping to shapePath hides whatever part of either label leaves the band. With
                // scale 1 and p 0.25 the old label sits about dp(16) along each axis and the new
                // one about dp(-48); at p 1 the new label reaches 0.
                float textTransition = AndroidUtilities.dp(scale * 64f);
                drawLabel(canvas, previousText, p * textTransition);
                drawLabel(canvas, currentText, (p - 1f) * textTransition);
            } else {
                drawLabel(canvas, currentText, 0f);
            }
            canvas.restore();
        }
        canvas.restore();
    }

    public WaveDrawable giftIcon;

    public final void setBackdrop(TL_stars.starGiftAttributeBackdrop r, boolean animate, boolean alt) {
        Paint paint = (Paint) this.delegate;
        // A null backdrop removes the gradient, so the fill falls back to the paint's plain color.
        if (r == null) {
            paint.setShader(null);
            return;
        }
        // Mirroring inverts animate, which picks both the stop order and the strength of the color
        // adjustment below.
        if (mirrored) {
            animate = !animate;
        }
        float offsetY = animate ? 1f : 0f;
        // Both colors are made opaque by OR-ing in 0xFF000000 and pass through the same
        // ColorUtils1.adjustColor call; with animate and alt both true the arguments are 0.07 and
        // -0.275.
        paint.setShader(new LinearGradient(
            0, 0,
            AndroidUtilities.dp(48), AndroidUtilities.dp(48),
            new int[]{
                ColorUtils1.adjustColor(
                    animate ? 0.07f : 0.05f,
                    (animate ? -0.15f : -0.1f) - (alt ? 0.125f : 0f),
                    r.center_color | 0xFF000000
                ),
                ColorUtils1.adjustColor(
                    animate ? 0.07f : 0.05f,
                    (animate ? -0.15f : -0.1f) - (alt ? 0.125f : 0f),
                    r.edge_color | 0xFF000000
                )
            },
            new float[]{offsetY, 1f - offsetY},
            Shader.TileMode.CLAMP
        ));
    }

    /**
     * Clears the shader first, because a Paint shader overrides its color.
     */
    public final void setSolidColor(int color) {
        ((Paint) delegate).setShader(null);
        ((Paint) delegate).setColor(color);
    }

    public final void setText(int textColor, String text, boolean outline) {
        // With previousText cleared, draw shows the new label alone, with no slide.
        previousText = null;
        animator.update(true, 1f);
        currentText = new TextLabel(text, textColor, outline ? AndroidUtilities.getDefaultTypeface() : null);
        invalidateSelf();
    }

    public final void updateText(int textColor, String text) {
        // The first text goes through setText with outline true, so it appears without a slide.
        if (currentText == null) {
            setText(textColor, text, true);
            return;
        }
        // Identical text is a no-op; TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(currentText.getText(), text)) {
            return;
        }
        // The old label is kept as previousText so draw slides it out while the new label slides
        // in.
        previousText = currentText;
        currentText = new TextLabel(text, textColor, AndroidUtilities.getDefaultTypeface());
        animator.update(true, 0f);
        invalidateSelf();
    }
}
