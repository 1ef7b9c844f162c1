/*
 * Draws groups of small sprites laid out around the canvas origin from fixed point tables, and
 * animates a ring of sprites that spread out around a rectangle. SHAPES holds one table per style,
 * and each table stores four floats per point. drawPoints positions one Drawable per point, while
 * drawBitmapPoints writes every point into the shared MESH and draws them all in one MeshDrawer
 * call. drawRing builds its own point list from the rectangle's geometry. It then moves, shrinks
 * and fades each point by the progress value v and that point's timing window.
 */
package unnamed;

import static unnamed.AndroidUtilities.dp;
import static unnamed.AndroidUtilities.dpf;
import static unnamed.AndroidUtilities.lerp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.Utilities;

public abstract class PointSpriteRenderer {

    // Each point: x, y, size, opacity scale
    public static final float[][] SHAPES = new float[][] {
        new float[] {
            83.33f, 24.00f, 27.33f, .22f,
            68.66f, 75.33f, 25.33f, .21f,
            0, 86, 25.33f, .12f,
            -68.66f, 75.33f, 25.33f, .21f,
            -82.66f, 13.66f, 27.33f, .22f,
            -80.00f, -33.33f, 20, .24f,
            -46.50f, -63.16f, 27, .21f,
            1, -82.66f, 20, .15f,
            46.50f, -63.16f, 27, .21f,
            80.00f, -33.33f, 19.33f, .24f,
            115.66f, -63.00f, 20, .15f,
            134, -10.66f, 20, .18f,
            118.66f, 55.66f, 20, .15f,
            124.33f, 98.33f, 20, .11f,
            -128, 98.33f, 20, .11f,
            -108, 55.66f, 20, .15f,
            -123.33f, -10.66f, 20, .18f,
            -116, -63.33f, 20, .15f
        },
        new float[] {
            27.33f, -57.66f, 20, .12f,
            59.00f, -32, 19.33f, .22f,
            77.00f, 4.33f, 22.66f, .20f,
            100, 40.33f, 18, .12f,
            58.66f, 59.00f, 20, .18f,
            73.33f, 100.33f, 22.66f, .15f,
            75.00f, 155, 22, .11f,
            -27.33f, -57.33f, 20, .12f,
            -59, -32.33f, 19.33f, .20f,
            -77.00f, 4.66f, 23.33f, .20f,
            -98.66f, 41, 18.66f, .12f,
            -58, 59.33f, 19.33f, .18f,
            -73.33f, 100, 22, .15f,
            -75.66f, 155, 22, .11f,
        },
        new float[] {
            -0.83f, -52.16f, 12.33f, .2f,
            26.66f, -40.33f, 16, .2f,
            44.16f, -20.50f, 12.33f, .2f,
            53, 7.33f, 16, .2f,
            31, 23.66f, 14.66f, .2f,
            0, 32, 13.33f, .2f,
            -29, 23.66f, 14, .2f,
            -53, 7.33f, 16, .2f,
            -44.50f, -20.16f, 12.33f, .2f,
            -27.33f, -40.33f, 16, .2f,
            43.66f, 50, 14.66f, .2f,
            -41.66f, 48, 14.66f, .2f
        },
        new float[] {
            -0.16f, -103.50f, 20.33f, .15f,
            39.66f, -77.33f, 26.66f, .15f,
            70.66f, -46.33f, 21.33f, .15f,
            84.50f, -3.83f, 29.66f, .15f,
            65.33f, 56.33f, 24.66f, .15f,
            0, 67.66f, 24.66f, .15f,
            -65.66f, 56.66f, 24.66f, .15f,
            -85, -4, 29.33f, .15f,
            -70.66f, -46.33f, 21.33f, .15f,
            -40.33f, -77.66f, 26.66f, .15f,
            62.66f, -109.66f, 21.33f, .11f,
            103.166f, -67.50f, 20.33f, .11f,
            110.33f, 37.66f, 20.66f, .11f,
            94.166f, 91.16f, 20.33f, .11f,
            38.83f, 91.16f, 20.33f, .11f,
            0, 112.5f, 20.33f, .11f,
            -38.83f, 91.16f, 20.33f, .11f,
            -94.166f, 91.16f, 20.33f, .11f,
            -110.33f, 37.66f, 20.66f, .11f,
            -103.166f, -67.50f, 20.33f, .11f,
            -62.66f, -109.66f, 21.33f, .11f
        },
    };

    /**
     * A single mesh shared by every drawBitmapPoints call, which overwrites its positions, texture
     * coordinates and colors each time it runs. It is sized for the largest table, so any style
     * fits. With the current tables that is the fourth one: 84 floats / 4 = 21 quads.
     */
    public static final SpriteMesh MESH;
    static {
        short max = 0;
        for (int i = 0, len = SHAPES.length; i < len; i++) {
            max = (short) Math.max(max, SHAPES[i].length / 4);
        }

        MESH = new SpriteMesh(max, (byte) 2);
    }

    /**
     * Draws a set of points.
     *
     * @param canvas the canvas to render on
     * @param style the style to use
     * @param drawable the drawable for each point
     * @param opacity the opacity to render points with
     * @param radiusScale scaling to apply to the points
     */
    public static void drawPoints(Canvas canvas, int style, Drawable drawable, float u, float uP, float opacity, float radiusScale) {
        // A non-positive opacity draws nothing, so no bounds or alpha are set on the drawable.
        if (opacity <= 0) return;
        // style indexes SHAPES directly, so only 0 to 3 are valid.
        final float[] points = SHAPES[style];
        for (int i = 0, len = points.length; i < len; i += 4) {
            float x = points[i];
            float y = points[i + 1];
            float r = points[i + 2];
            float opacityScale = points[i + 3];

            // Only style 0 swaps x and y, and only while u is below uP, which transposes that
            // layout across the diagonal.
            if (u < uP && style == 0) {
                float z = y;
                y = x;
                x = z;
            }

            // radiusScale scales both the distance from the origin and the sprite size, so the
            // whole pattern grows or shrinks as one.
            x *= radiusScale;
            y *= radiusScale;
            r *= radiusScale;

            // Each sprite is a square of side dp(r) centred on (dp(x), dp(y)). For example, the
            // point (0, 86, 25.33) at scale 1 spans dp(86) minus and plus half of dp(25.33)
            // vertically.
            int sx = (int) (dpf(x) - dpf(r) / 2);
            int sy = (int) (dpf(y) - dpf(r) / 2);
            int ex = (int) (dpf(x) + dpf(r) / 2);
            int ey = (int) (dpf(y) + dpf(r) / 2);
            drawable.setBounds(sx, sy, ex, ey);
            // The per-point factor is applied on top of the global opacity, and the result is
            // clamped to 0..255. For example, opacity 1 with factor .22 gives 56.1, which becomes
            // 56.
            drawable.setAlpha((int) Utilities.clamp(opacity * 255 * opacityScale, 255, 0));
            drawable.draw(canvas);
        }
    }

    public static void drawBitmapPoints(Canvas canvas, int style, Paint paint, Bitmap bitmap, float u, float uP, float opacity) {
        if (opacity <= 0) return;
        // Every quad's texture coordinates cover the whole bitmap, including quads that this style
        // leaves unused.
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        for (int i = 0; i < MESH.count; i++) {
            SpriteMesh.setQuad((float[]) MESH.texCoords, i, 0, 0, imageWidth, imageHeight);
        }
        final float[] points = SHAPES[style];
        // Unlike drawPoints, this path always draws at scale 1.
        float radiusScale = 1f;
        for (int i = 0, len = points.length; i < len; i += 4) {
            float x = points[i];
            float y = points[i + 1];
            float r = points[i + 2];
            float opacityScale = points[i + 3];

            if (u < uP && style == 0) {
                float z = y;
                y = x;
                x = z;
            }

            x *= radiusScale;
            y *= radiusScale;
            r *= radiusScale;

            // j is the point's quad index in MESH, since each point takes four floats.
            final int j = i / 4;

            SpriteMesh.setQuad((float[]) MESH.positions, j, (dpf(x) - dpf(r) / 2), (dpf(y) - dpf(r) / 2), (dpf(x) + dpf(r) / 2), (dpf(y) + dpf(r) / 2));
            // Each quad is tinted white, with alpha set from the global opacity times the point's
            // factor.
            MESH.setColor(j, ColorUtils2.withAlpha(0xFFFFFFFF, (int) (255 * opacity * opacityScale)));
        }

        // Only as many quads as this style has points are drawn, so leftover quads from a larger
        // style are ignored.
        MeshDrawer.draw(canvas, MESH, points.length / 4, paint);
    }

    public static void drawRing(Canvas canvas, ScalableDrawable drawable, int width, float exY, float v, RectF fromRect, float alpha) {
        // v is the ring's progress, and nothing is drawn until it turns positive.
        if (v <= 0) return;

        // vL reaches 1 once v hits .85, so the layout finishes early. For example, v = .425 gives
        // vL = .5.
        float vL = v;
        if (vL < .85f) {
            vL = v / .85f;
        } else {
            vL = 1;
        }

        // j stays 0 until vL passes .2 and then rises linearly to 1. For example, vL = .6 gives j
        // = .5.
        float j = Utilities.clamp01((vL - .2f) / .8f);

        float cX = fromRect.left;
        float cY = fromRect.top;

        float w = fromRect.width();
        float h = fromRect.height();

        // The centre of the original rectangle, which is where each point starts before it moves
        // out to its target.
        float capsuleX = cX + w / 2;
        float capsuleY = cY + h / 2;

        float capsuleW = dp(96);
        float capsuleH = dp(96);

        // The box's left edge is moved no further right than where a centred 96dp capsule would
        // start.
        cX = Math.min(cX, (width - capsuleW) / 2f);
        cY = ListUtils.computeOffset(exY, capsuleW, 2, cY);

        // The box is widened to at least 96dp by 96dp, and cnX and cnY below are the centre of
        // this enlarged box.
        w = Math.max(w, capsuleW);
        h = Math.max(h, capsuleH);

        float cnX = cX + w / 2;
        float cnY = cY + h / 2;

        float diamondW = dp(24);
        float diamondH = dp(24);

        float triangleW = dp(16);
        float triangleH = dp(12);

        float circleS = dp(8);

        float inset = dp(4);

        float triangleYOffset = -0.9396926f * (triangleW + h / 2);

        float diamondVXOffset = -0.5f * (diamondW * 2 + w / 2);

        float diamondVXCX1 = cnX + diamondVXOffset;
        float diamondVXCY1 = cY - diamondH * 2 + triangleH;

        float diamondVXCX1c = cnX - diamondVXOffset;
        float diamondVXCY1c = cY + h + diamondH * 2 - triangleH;

        float leftH = cnY + triangleYOffset;
        float rightH = cnY - triangleYOffset;

        float leftHx = cX - diamondW * 2 - circleS;
        float rightHx = cX + w + diamondW * 2 + circleS;

        // Each point: x, y, size
        float[] lines = new float[] {
            cnX, cY - diamondH, 20,
            cnX, cY + h + diamondH, 20,
            cX - triangleW, cnY - h / 4f - circleS, 23,
            cX + w + triangleW, cnY - h / 4f - circleS, 18,
            cX - triangleW, cnY + h / 4f + circleS, 24,
            cX + w + triangleW - inset, cnY + h / 4f + circleS, 24,
            cX - diamondH * 2, cnY, 19,
            cX + w + diamondH * 2, cnY, 19,
            diamondVXCX1, diamondVXCY1, 17,
                diamondVXCX1c, diamondVXCY1, 17,
            diamondVXCX1, diamondVXCY1c, 20,
                diamondVXCX1c, diamondVXCY1c, 20,
            leftHx, leftH, 20,
                rightHx, leftH, 19,
            leftHx, rightH, 21,
                rightHx, rightH, 18,
            cX - diamondW * 4, cnY, 19,
            cX + w + diamondW * 4, cnY, 19
        };

        // Each point: start and end of its appearance
        float[] durations = new float[] {
            .02f, .42f,
            .32f, .0f,
            .4f, .0f,
            .4f, .0f,
            .4f, .0f,
            .4f, .0f,
            .14f, .6f,
            .16f, .64f,
            .14f, .7f,
            .14f, .9f,
            .2f, .75f,
            .2f, .85f,
            .09f, .45f,
            .09f, .45f,
            .09f, .45f,
            .11f, .45f,
            .14f, .75f,
            .2f, .8f
        };

        float aO = 0.5f;

        // amUVh runs from 1 down to 0 as j grows, and each point is compared against it in the
        // loop.
        final float amUVh = 1 - j;
        for (int i = 0, len = lines.length; i < len; i += 3) {
            float x = lines[i];
            float y = lines[i + 1];
            // Sizes in lines are diameters in dp, so r is the half-size in pixels.
            float r = dp(lines[i + 2]) * .5f;

            float currentH = FloatOps.offsetBy(1, v, dpf(12), y);

            // durations holds two values for each point, so point i/3 reads its start at index
            // (i/3)*2 and its end right after it.
            float t = durations[(i / 3) * 2];

            float ratio;
            // A point whose start is above amUVh is fully placed. Otherwise ratio falls linearly
            // across its window. For example, with start .14, end .6 and amUVh .37, (.23)/(.46) =
            // .5, giving ratio .5. When the end is 0, the quotient is never positive, so ratio
            // stays 1.
            if (amUVh < t) {
                ratio = 1;
            } else {
                ratio = 1 - Utilities.clamp01((amUVh - t) / (durations[(i / 3) * 2 + 1] - t));
            }

            // i advances by 3, so only the points at i 6 and 18 (the third and seventh) get this
            // extra easing.
            if (i == 18 || i == 19 || i == 6 || i == 7) {
                ratio = Interpolators2.interpolator.getInterpolation(ratio);
            }

            // A point that is still travelling is pulled from the capsule centre toward its
            // target. x uses an eased ratio, y uses a linear one, and the radius grows from dp(8).
            if (ratio < 1) {
                x = lerp(capsuleX, x, Interpolators2.interpolator.getInterpolation(ratio));
                r = lerp(dp(8), r, ratio);
                currentH = lerp(capsuleY, currentH, ratio);
            }

            float maskingAlpha = 1;
            // Points more than 8dp below the box bottom fade out over the next 56dp.
            if (currentH > cY + h + dpf(8)) {
                maskingAlpha = 1 - Utilities.clamp01((currentH - cY - h - dpf(8)) / dpf(7 * 8));
            }

            float d = DistanceUtils.distance(cnX, cnY, x, currentH);

            // Alpha falls with distance from the box centre and reaches 0 at twice the box width.
            float k = Utilities.clamp01(d / (w * 2));

            float alphY = (1 - k) * alpha * aO * maskingAlpha;

            // A point still in flight also fades in as it moves, so it starts invisible at the
            // capsule centre.
            if (ratio < 1) {
                alphY = lerp(0, alphY, ratio);
            }

            drawable.setBounds((int) (x - r), (int) (currentH - r), (int) (x + r), (int) (currentH + r));
            // Alpha is written to the field directly rather than through setAlpha.
            drawable.alpha = (int) (alphY * 255);
            drawable.draw(canvas);
        }
    }
}
