/*
 * Builds and draws a rounded rectangle, with a radius for each corner, that may carry a curved
 * bump on one side. update must run after any field changes. It insets bounds into outerBounds,
 * then either adds a plain rounded rect to path or, when hasEdge holds, builds the bump outline in
 * a local frame, rotates it onto the chosen side and records a shapeHash of its parameters. draw
 * and drawClipped read outerBounds, cornerRadii and path as update left them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundedRectShape
{
    public int inset;
    public int mode;
    /**
     * -1 means no bump. 0 puts the bump on the left, 1 on the top, 2 on the right, and any other
     * value on the bottom.
     */
    public int gravity;
    public boolean enabled;
    public boolean hasCorners;
    public final Rect bounds = new Rect();
    public final Rect outerBounds = new Rect();
    public float leftOffset;
    public float rightOffset;
    public float centerY;
    public float arcOffset;
    /**
     * This is the bump's depth, and also how far the body is pulled back from that side to make
     * room for it. hasEdge needs it above 0.
     */
    public float strokeWidth;
    public float radius;
    public float cornerRadius;
    /**
     * Path-style radii: x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
     * x of each pair feeds the bump outline.
     */
    public final float[] cornerRadii = new float[8];
    public final float[] innerCornerRadii = new float[8];
    public final float[] scratchFloats = new float[4];
    public float shadowScale;
    public final Path path = new Path();
    public long shapeHash;
    public final RectF tempRect = new RectF();
    public final RectF arcRect = new RectF();
    public final Matrix matrix = new Matrix();
    public float startAngle;
    public float endAngle;
    /**
     * The bump's target position along its side, in the same absolute coordinates as bounds: x for
     * the top and bottom, y for the left and right.
     */
    public float offset;
    public final float density = 1.5F;

    public RoundedRectShape()
    {
        shadowScale = 0.75F;
        hasCorners = true;
        gravity = -1;
    }

    // One FNV-1a step over an int value
    public static long mixHash(int value, long hash) {
        return (hash ^ value) * 1099511628211L;
    }

    public final void update() {
        float[] radii = cornerRadii;
        hasCorners = ArrayUtils3.allEqual(radii);
        outerBounds.set(bounds);
        int l = inset;
        outerBounds.inset(l, l);
        RectF rect = tempRect;
        rect.set(outerBounds);
        path.rewind();
        if(hasEdge())
        {
            boolean flag;
            if(gravity == 0 || gravity == 2)
                flag = true;
            else
                flag = false;
            switch(gravity)
            {
            case 0: // '\0'
                rect.left = rect.left + strokeWidth;
                break;

            case 2: // '\002'
                rect.right = rect.right - strokeWidth;
                break;

            case 1: // '\001'
                rect.top = rect.top + strokeWidth;
                break;

            default:
                rect.bottom = rect.bottom - strokeWidth;
                break;
            }
            float height;
            float width;
            // In the local frame, x runs along the bump's side and y into the body, so height is
            // the side's length and width is the body's depth. For top and bottom bumps the two
            // are swapped.
            if(flag)
            {
                height = rect.height();
                width = rect.width();
            } else
            {
                height = rect.width();
                width = rect.height();
            }
            // startCorner is the corner where the local path starts, so the radii rotate with the shape.
            int startCorner;
            switch(gravity)
            {
            case 0: // '\0'
                startCorner = 3;
                break;

            case 2: // '\002'
                startCorner = 1;
                break;

            default:
                startCorner = 2;
                break;

            case 1: // '\001'
                startCorner = 0;
                break;
            }
            // Each radius is capped at half the shorter side so that opposite corners never
            // overlap. For example, a 100 by 40 body caps a 30 radius at 20.
            float maxRadius = Math.max(0.0F, Math.min(height, width) / 2.0F);
            // Rotate the corner radii so that index 0 is the corner where the edge starts
            for(int k = 0; k < 4; k++)
                scratchFloats[k] = Math.min(radii[(startCorner + k) % 4 << 1], maxRadius);

            float r0 = scratchFloats[0];
            float r1 = scratchFloats[1];
            float r2 = scratchFloats[2];
            float r3 = scratchFloats[3];
            float bumpDepth = strokeWidth;
            float tipRadius = Math.min(radius, bumpDepth);
            float shoulderRadius = cornerRadius;
            // 0.41421354 is tan(22.5 degrees)
            arcOffset = StringFormat.computeArcOffset(tipRadius, shoulderRadius, 0.41421354F, bumpDepth);
            float end;
            float start;
            switch(gravity)
            {
            case 0: // '\0'
                end = rect.bottom;
                start = offset;
                break;

            case 2: // '\002'
                end = offset;
                start = rect.top;
                break;

            case 1: // '\001'
                end = offset;
                start = rect.left;
                break;

            default:
                end = rect.right;
                start = offset;
                break;
            }
            // Turns offset into a distance from the local start corner. For example, a bottom bump
            // with rect.right 200 and offset 150 gives 50, because that frame runs from right to
            // left.
            float position = end - start;
            float low = r0 + arcOffset;
            float edge = height - r1;
            float high = edge - arcOffset;
            float bumpCenter;
            // Keeps both shoulders clear of the corner arcs. For example, a side of 100 with r0 =
            // r1 = 10 and arcOffset 12 gives the range 22..78, so a position of 90 becomes 78. If
            // the side is too short for any such range, the bump is centred.
            if(low <= high)
                bumpCenter = MathUtil.clamp(position, low, high);
            else
                bumpCenter = height / 2.0F;
            centerY = bumpCenter;
            // leftOffset and rightOffset are the straight runs from the start corner to the bump
            // centre and from the centre to where the next corner arc begins.
            leftOffset = bumpCenter - r0;
            rightOffset = edge - bumpCenter;
            // The local outline runs clockwise: a straight run along y = 0, a concave shoulder,
            // the tip arc reaching y = -bumpDepth, the mirrored shoulder, and then the four
            // corners. Each arcTo joins the previous point with a straight line.
            path.moveTo(r0, 0.0F);
            float leftShoulderX = bumpCenter - arcOffset;
            float arcTop = shoulderRadius * -2.0F;
            arcRect.set(leftShoulderX - shoulderRadius, arcTop, leftShoulderX + shoulderRadius, 0.0F);
            path.arcTo(arcRect, 90F, -45F, false);
            float tipTop = -bumpDepth;
            arcRect.set(bumpCenter - tipRadius, tipTop, bumpCenter + tipRadius, tipRadius * 2.0F + tipTop);
            path.arcTo(arcRect, 225F, 90F, false);
            float rightShoulderX = bumpCenter + arcOffset;
            arcRect.set(rightShoulderX - shoulderRadius, arcTop, rightShoulderX + shoulderRadius, 0.0F);
            path.arcTo(arcRect, 135F, -45F, false);
            addCornerArc(height - r1 * 2.0F, 0.0F, r1, 270F);
            float diameter = r2 * 2.0F;
            addCornerArc(height - diameter, width - diameter, r2, 0.0F);
            addCornerArc(0.0F, width - r3 * 2.0F, r3, 90F);
            addCornerArc(0.0F, 0.0F, r0, 180F);
            // Maps the local frame onto the chosen side. For example, a left bump rotates by -90
            // and moves the origin to the rect's bottom-left corner, so local x runs up from
            // rect.bottom and the bump sits left of rect.left.
            switch(gravity)
            {
            case 0: // '\0'
                matrix.setRotate(-90F);
                matrix.postTranslate(rect.left, rect.bottom);
                break;

            case 1: // '\001'
                matrix.setTranslate(rect.left, rect.top);
                break;

            case 2: // '\002'
                matrix.setRotate(90F);
                matrix.postTranslate(rect.right, rect.top);
                break;

            default:
                matrix.setRotate(180F);
                matrix.postTranslate(rect.right, rect.bottom);
                break;
            }
            path.transform(matrix);
            // FNV-1a hash of the shape parameters, starting from the 64-bit offset basis
            long hash = mixHash(gravity, -3750763034362895579L);
            // Each length is scaled by 4 and rounded, so a change smaller than about an eighth of
            // a unit may leave the hash unchanged.
            hash = mixHash(Math.round(height * 4F), hash);
            hash = mixHash(Math.round(width * 4F), hash);
            hash = mixHash(Math.round(bumpCenter * 4F), hash);
            hash = mixHash(Math.round(bumpDepth * 4F), hash);
            hash = mixHash(Math.round(tipRadius * 4F), hash);
            hash = mixHash(Math.round(shoulderRadius * 4F), hash);
            for(float corner : scratchFloats)
                hash = mixHash(Math.round(corner * 4F), hash);

            // These last two terms are non-zero only for left and top bumps, where the body was
            // pulled in by strokeWidth from outerBounds.
            long l1 = mixHash(Math.round((rect.left - outerBounds.left) * 4F), hash);
            shapeHash = mixHash(Math.round((rect.top - outerBounds.top) * 4F), l1);
        } else
        {
            path.addRoundRect(outerBounds.left, outerBounds.top, outerBounds.right, outerBounds.bottom, cornerRadii, android.graphics.Path.Direction.CW);
        }
        path.close();
    }

    public final boolean hasEdge() {
        return gravity != -1 && strokeWidth > 0.0F;
    }

    public final void addCornerArc(float x, float y, float radius, float startAngle) {
        if (radius <= 0) {
            // A zero or negative radius gives a square corner, and (x, y) is then the corner point
            // itself, such as (height, 0) for the first corner.
            path.lineTo(x, y);
            return;
        }
        float diameter = radius * 2;
        arcRect.set(x, y, x + diameter, y + diameter);
        path.arcTo(arcRect, startAngle, 90F, false);
    }

    public final void draw(Canvas canvas, Paint paint) {
        // Both axes use cornerRadii[0], so this fast path suits only a shape whose radii all match
        // and that has no bump.
        if (hasCorners && !hasEdge()) {
            canvas.drawRoundRect(outerBounds.left, outerBounds.top, outerBounds.right, outerBounds.bottom, cornerRadii[0], cornerRadii[0], paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    public final void drawClipped(Canvas canvas, Paint paint, boolean clip) {
        if (clip && !hasEdge()) {
            // Draws only the top band, two radii tall and clamped into outerBounds. For example,
            // top 10, bottom 100 and radius 12 give 34, while radius 60 gives 100. The clip's
            // sides come from bounds, not from outerBounds.
            float clipBottom = MathUtil.clamp(outerBounds.top + cornerRadii[0] * 2, outerBounds.top, outerBounds.bottom);

            canvas.save();
            canvas.clipRect(bounds.left, bounds.top, bounds.right, clipBottom);
            canvas.drawRoundRect(outerBounds.left, outerBounds.top, outerBounds.right, clipBottom, cornerRadii[0], cornerRadii[0], paint);
            canvas.restore();
        } else {
            draw(canvas, paint);
        }
    }
}
