/*
 * Draws an icon overlaid with a diagonal stroke that animates in when checked and out when
 * unchecked, tinted with a theme color. setChecked sets the target state and the starting
 * progress. Each draw then steps progress toward the target and keeps invalidating until progress
 * lands on 0 or 1. The stroke is drawn in an offscreen layer, where two wider clearing lines first
 * cut a gap through the icon so the stroke stands apart from it. Bounds are mirrored onto the icon
 * because drawing takes all of its geometry from the icon's bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class CheckmarkDrawable2 extends Drawable {

    public final RectF boundsF = new RectF();

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Drawable icon;
    public final int colorKey;

    public boolean checked;
    /**
     * progress runs from 0 (icon only) to 1 (full stroke). offsetX and offsetY shift the stroke,
     * and inset pulls its right and bottom ends in.
     */
    public float progress, offsetX, offsetY, inset;
    public int currentColor;

    public CheckmarkDrawable2(Context context, int iconRes, int colorKey) {
        icon = context.getDrawable(iconRes);
        this.colorKey = colorKey;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(1.7f));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setColor(0xFF000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeWidth(AndroidUtilities.dp(2.5f));
    }

    public void setChecked(boolean checked, boolean animated) {
        if (this.checked != checked) {
            this.checked = checked;
            // Without animation, progress jumps straight to the end value. With animation,
            // progress restarts at the opposite end so draw animates the whole stroke.
            if (!animated) {
                progress = checked ? 1f : 0f;
            } else {
                progress = checked ? 0f : 1f;
            }
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (checked && progress != 1f) {
            // Each frame adds 16/150 ≈ 0.107, so from 0 it takes 10 draws to reach 1: 0.96 after
            // nine, then clamped after the tenth. invalidateSelf runs before the clamp, so the
            // frame that reaches 1 still schedules one more draw, and that draw finds nothing left
            // to step.
            progress += 16 / 150f;
            invalidateSelf();
            if (progress > 1f) {
                progress = 1f;
            }
        } else if (!checked && progress != 0f) {
            progress -= 16 / 150f;
            invalidateSelf();
            if (progress < 0f) {
                progress = 0f;
            }
        }
        // A negative colorKey means plain white, and any other key takes the theme color. The
        // icon's color filter is rebuilt only when the color changes between draws.
        final int currentColor = colorKey < 0 ? 0xFFFFFFFF : Theme.getColor(null, colorKey, false);
        if (this.currentColor != currentColor) {
            this.currentColor = currentColor;
            strokePaint.setColor(currentColor);
            icon.setColorFilter(new PorterDuffColorFilter(currentColor, PorterDuff.Mode.MULTIPLY));
        }

        // With no stroke visible, the icon is drawn directly and the offscreen layer is skipped.
        if (progress == 0) {
            icon.draw(canvas);
            return;
        }

        boundsF.set(icon.getBounds());
        // The layer confines the CLEAR-mode lines to the icon's pixels. Without it, they would
        // erase whatever lies under the drawable on the canvas.
        canvas.saveLayerAlpha(boundsF, 255, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.ALL_SAVE_FLAG);

        icon.draw(canvas);

        // The stroke box is inset from the icon bounds by 4.5dp at the top and left and about 3dp
        // and 4dp at the right and bottom. It is then moved by the offsets and shrunk by inset.
        float left = boundsF.left + AndroidUtilities.dp(4.5f) + offsetX;
        float top = boundsF.top + AndroidUtilities.dp(4.5f) - AndroidUtilities.dpf(1f) + offsetY;
        float right = boundsF.right - AndroidUtilities.dpf(3f) + offsetX - inset;
        float bottom = boundsF.bottom - AndroidUtilities.dpf(1f) - AndroidUtilities.dpf(3f) - inset + offsetY;
        float startX, startY, endX, endY;
        // Checking keeps the top-left start fixed and moves the end with progress. Unchecking
        // keeps the bottom-right end fixed and moves the start. Both use MathUtil.interpolate.
        if (checked) {
            startX = left;
            startY = top;
            endX = MathUtil.interpolate(right, left, progress, left);
            endY = MathUtil.interpolate(bottom, top, progress, top);
        } else {
            startX = MathUtil.interpolate(1f, progress, right - left, left);
            startY = MathUtil.interpolate(1f, progress, bottom - top, top);
            endX = right;
            endY = bottom;
        }
        // clear a gap along the line before drawing the line itself
        canvas.drawLine(startX, startY - strokePaint.getStrokeWidth(), endX, endY - strokePaint.getStrokeWidth(), clearPaint);
        // The second clearing line sits half the width difference plus 1px above the stroke,
        // (2.5dp - 1.7dp)/2 + 1 = 0.4dp + 1px, which widens the gap on that side.
        float finalDiff = (clearPaint.getStrokeWidth() - strokePaint.getStrokeWidth()) / 2f + 1f;
        canvas.drawLine(startX, startY - finalDiff, endX, endY - finalDiff, clearPaint);
        canvas.drawLine(startX, startY, endX, endY, strokePaint);

        canvas.restore();
    }

    /**
     * Alpha and external color filters are ignored, because the color always comes from colorKey.
     */
    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIntrinsicHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        icon.setBounds(left, top, right, bottom);
    }
}
