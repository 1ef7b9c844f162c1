/*
 * Draws a speech bubble whose tail sticks out of the right side and follows the scroll offset
 * vertically. drawBubble measures the base class's shapePath and treats it, minus the tail width,
 * as the body. It rebuilds a cached path in local coordinates only when the body size or tail
 * position moves by more than half a pixel. Bodies under 44dp tall become a pill with a centred
 * tail; taller ones get rounded corners and a clamped tail, with addCurvedCorner rounding each
 * tail joint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;

public final class MessageBubbleDrawable extends BaseBubbleDrawable {

    public final RectF bounds = new RectF();
    public final Path bubblePath = new Path();
    public final Path offsetPath = new Path();

    /**
     * These −1 values force a path build on the first draw, and resetting lastWidth to −1 later
     * forces a rebuild.
     */
    public float lastWidth = -1;
    public float lastHeight = -1;
    public float lastArrowY = -1;
    public int lastColor = -1;

    public float arrowWidth = AndroidUtilities.dp(7);

    public float scrollOffset;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MessageBubbleDrawable(Context context) {
        super(context, 2);
        tailHeight = AndroidUtilities.dp(8);
        tailWidth = AndroidUtilities.dp(7);
    }

    @Override
    public void setScrollOffset(float scrollY, float offset) {
        this.scrollOffset = offset;
        super.setScrollOffset(scrollY, offset);
    }

    @Override
    public void drawBubble(Canvas c, float alpha) {
        int color = -1;
        if (lastColor != color) {
            lastColor = color;
            textDrawable.setColor(color);
            iconPaint.setColor(Color.WHITE);
        }

        Path original = shapePath;
        float left, right;

        RectF bounds2 = this.bounds;
        original.computeBounds(bounds2, true);
        // Removes the tail strip so bounds2 covers only the body; the tail is drawn past its right
        // edge.
        bounds2.right -= arrowWidth;

        // Example: a 30px-tall body gives round(10.8) = 11px, while bodies 44dp or taller use 7dp.
        float arrowWidthNext = bounds2.height() < AndroidUtilities.dp(44) ? Math.round(bounds2.height() * 0.36f) : AndroidUtilities.dp(7);

        // When the tail width changes, the tail sizes are updated, the offset is re-applied
        // through setScrollOffset, and the cached path is invalidated. Nothing is drawn in this
        // call; the requested redraw draws with the new width.
        if (Math.abs(arrowWidthNext - arrowWidth) > 0.5f) {
            arrowWidth = arrowWidthNext;
            float arrowWidthDp = arrowWidth / AndroidUtilities.density;
            tailHeight = AndroidUtilities.dp(8);
            tailWidth = AndroidUtilities.dp(arrowWidthDp);

            setScrollOffset(0, scrollOffset + 0.01f);
            lastWidth = -1;
            invalidate();
            return;
        }

        float y = scrollOffset;
        float maxY = (bounds2.bottom - AndroidUtilities.dp(8));
        float minY = (bounds2.top + AndroidUtilities.dp(8));
        // Keeps the tail centre at least 8dp from the top and bottom. Example: with dp(8) = 16,
        // top 100 and bottom 200, an offset of 50 becomes 116, giving arrowY = 16.
        float newY = Utilities.clamp(y, maxY, minY);
        float arrowY = newY - bounds2.top;

        if (Math.abs(bounds2.width() - lastWidth) > .5f || Math.abs(bounds2.height() - lastHeight) > .5f || Math.abs(arrowY - lastArrowY) > .5f) {
            float width = bounds2.width();
            float height = bounds2.height();
            lastWidth = width;
            lastHeight = height;
            lastArrowY = arrowY;

            if (height < AndroidUtilities.dp(44)) {
                // Short bubble: a pill whose tail points out from the vertical middle
                float halfHeight = height / 2f;
                float cornerRadius = AndroidUtilities.dp(7);
                float tailRadius = AndroidUtilities.dp(4);
                double tailAngle = Math.atan2(halfHeight, arrowWidth);
                // A circle of radius r inside a wedge of half-angle a sits r/sin(a) − r back from
                // the apex. The sharp tip is pushed out by that amount so the rounded tip ends
                // about 2dp short of arrowWidth beyond the body.
                float tipX = arrowWidth + width - AndroidUtilities.dp(2) + (float) (tailRadius / Math.sin(tailAngle) - tailRadius);
                float tipDx = tipX - width;
                float tipLen = (float) Math.hypot(tipDx, halfHeight);

                bubblePath.rewind();
                bubblePath.moveTo(halfHeight, 0);

                float dirX = tipDx / tipLen;
                float dirY = halfHeight / tipLen;

                addCurvedCorner(bubblePath, width, 0, 1, 0, dirX, dirY, cornerRadius);
                addCurvedCorner(bubblePath, tipX, halfHeight, dirX, dirY, -dirX, dirY, tailRadius);
                addCurvedCorner(bubblePath, width, height, -dirX, dirY, -1, 0, cornerRadius);

                bubblePath.lineTo(halfHeight, height);
                // Sweeps 180° clockwise from the bottom, through the left, to the top, forming the
                // pill's left end.
                bubblePath.arcTo(0, 0, halfHeight * 2, height, 90, 180, false);
                bubblePath.close();
            } else {
                float r = AndroidUtilities.dp(4);
                float R = Math.min(height / 2f, AndroidUtilities.dp(18));
                float r2 = AndroidUtilities.dp(2);
                float r3 = AndroidUtilities.dp(1.5f);

                float apple = arrowY - AndroidUtilities.dp(8);
                float oracle = height - arrowY - AndroidUtilities.dp(8);

                // Right corners shrink to fit between the tail and the edges, but never below 4dp.
                // Example with dp(1) = 2, height 100 and arrowY 20: R = 36, apple = 4, oracle =
                // 64, so s = 8.
                float x = Math.min(R, Math.min(apple, oracle));
                float s = Math.max(r, x);

                Path bubblePath = this.bubblePath;
                bubblePath.rewind();

                bubblePath.moveTo(R, 0);
                bubblePath.lineTo(width - s, 0);
                bubblePath.quadTo(width, 0, width, s);

                float topEnd = Math.max(s, arrowY - AndroidUtilities.dp(8));
                float bottomStart = Math.min(height - s, arrowY + AndroidUtilities.dp(8));
                bubblePath.lineTo(width, topEnd);

                float dx = AndroidUtilities.dp(7);
                float deltaY = AndroidUtilities.dp(8);
                double triangleAngle = Math.atan2(deltaY, dx);
                float targetRadius = AndroidUtilities.dp(2);

                double r2Length = targetRadius / Math.sin(triangleAngle) - targetRadius;

                // left now holds the tail tip's x, pushed out as in the short case but for a fixed
                // 7dp by 8dp wedge with a 2dp tip radius.
                left = dx + width - AndroidUtilities.dp(2) + (float) r2Length;

                float upDx = left - width;
                float upDy = arrowY - topEnd;
                float upLen = (float) Math.hypot(upDx, upDy);

                float dirUpX = upDx / upLen;
                float dirUpY = upDy / upLen;

                float dnDx = left - width;
                float dnDy = bottomStart - arrowY;
                float dnLen = (float) Math.hypot(dnDx, dnDy);

                addCurvedCorner(bubblePath, width, topEnd, 0, 1, dirUpX, dirUpY, r3);

                float dirDnX = -dnDx / dnLen;
                float dirDnY = dnDy / dnLen;

                addCurvedCorner(bubblePath, left, arrowY, dirUpX, dirUpY, dirDnX, dirDnY, r2);
                addCurvedCorner(bubblePath, width, bottomStart, dirDnX, dirDnY, 0, 1, r3);

                bubblePath.lineTo(width, height - s);
                bubblePath.quadTo(width, height, width - s, height);
                bubblePath.lineTo(R, height);
                bubblePath.arcTo(0, height - (R * 2), R * 2, height, 90, 90, false);
                bubblePath.lineTo(0, R);
                bubblePath.arcTo(0, 0, R * 2, R * 2, 180, 90, false);
                bubblePath.close();
            }
        }

        Path shifted = this.offsetPath;
        left = bounds2.left;
        right = bounds2.top;
        // Moves a copy of the local path to the body's top-left in offsetPath, leaving bubblePath
        // untouched for reuse; right holds the top here.
        bubblePath.offset(left, right, shifted);

        int paintColor = backgroundPaint.getColor();
        fillPaint.setColor(paintColor);
        // setColor also sets alpha, so the scaled alpha must be applied after it. Example:
        // background alpha 200 drawn at alpha 0.5 gives 100.
        fillPaint.setAlpha((int)(Color.alpha(backgroundPaint.getColor()) * alpha));

        c.drawPath(shifted, fillPaint);
    }


    /**
     * Rounds the corner at (x, y) where the path turns from unit direction u to unit direction v.
     * It draws a line to the point d before the corner, then a cubic arc of radius r to the point
     * d after it. d = r·tan(θ/2) is where the circle touches both edges, and (4/3)·tan(θ/4)·r is
     * the cubic control length for a circular arc. Example: a 90° turn with r = 10 gives d = 10
     * and a control length of about 5.52. Clamping the dot product keeps acos inside its domain.
     */
    public static void addCurvedCorner(Path path, float x, float y, float ux, float uy, float vx, float vy, float r) {
        double theta = Math.acos(Utilities.clamp(ux * vx + uy * vy, 1f, -1f));
        float d = (float) (r * Math.tan(theta / 2f));
        float curveLen = (float) (Math.tan(theta / 4f) * (4.0 / 3.0)) * r;
        path.lineTo(x - ux * d, y - uy * d);
        path.cubicTo(x - ux * d + ux * curveLen, y - uy * d + uy * curveLen,
                x + vx * d - vx * curveLen, y + vy * d - vy * curveLen,
                x + vx * d, y + vy * d);
    }
}
