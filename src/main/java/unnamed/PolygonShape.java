package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Random;

/**
 * Closed path of six cubic segments joining vertices at equal angles, each pushed out from the
 * radius by its own random jitter.
 */
public final class PolygonShape {
    public final Matrix matrix = new Matrix();
    public final byte pointCount;
    public final float[] jitterOffsets;
    public final float[] outerPoints = new float[4];
    public final float[] innerPoints = new float[4];


    public final Random random = new Random();
    public final Path path = new Path();
    public float jitterAmount;
    public final float handleLength;
    public float radius;


    public PolygonShape() {
        pointCount = 6;
        // tan(15°) × 4/3 ≈ 0.357, the usual handle ratio for a cubic approximating a 60° circular
        // arc.
        handleLength = (float) (Math.tan(0.2617993877991494) * 1.3333333333333333);

        int pointCount = this.pointCount;
        jitterOffsets = new float[pointCount];
        for (int i = 0; i < pointCount; i++) {
            // nextInt() % 100 can be negative, so the offsets lie between −0.99 and 0.99.
            jitterOffsets[i] = (random.nextInt() % 100) / 100.0F;
        }
    }

    /**
     * Draws the shape centred at the given point.
     *
     * @param cx     The center X point
     * @param cy     The center Y point
     * @param canvas {@link Canvas} on which we draw the polygon
     * @param paint  {@link Paint} to style the drawing
     */
    public final void draw(float cx, float cy, Canvas canvas, Paint paint) {
        float outerRadius = radius - 0.0f - 0.0f;
        float innerRadius = radius + 0.0f + 0.0f;


        // With both offsets at zero, the outer and inner radii both equal radius.
        float maxBoundingRadius = Math.max(outerRadius, innerRadius);
        float controlOffsetX = maxBoundingRadius * handleLength * 1.0f;
        path.reset();

        for (int i = 0; i < pointCount; i++) {

            matrix.reset();
            // 360 / 6 gives 60° between vertices.
            float deltaAngle = 360.0F / pointCount;
            matrix.setRotate(i * deltaAngle, cx, cy);

            // Set the vertex
            float vertexRadius = i % 2 == 0 ? outerRadius : innerRadius;
            float jitter = vertexRadius + (jitterOffsets[i] * jitterAmount);
            outerPoints[0] = cx;
            outerPoints[1] = cy - jitter;
            // Set the outer control point
            outerPoints[2] = MathOps.addScaled(jitterAmount, jitterOffsets[i], handleLength, cx + controlOffsetX);
            outerPoints[3] = cy - jitter;
            // Apply the matrix on the outer points
            matrix.mapPoints(outerPoints);

            // Set the next vertex
            int nextIdx = i + 1 >= pointCount ? 0 : i + 1;
            vertexRadius = nextIdx % 2 == 0 ? outerRadius : innerRadius;
            jitter = vertexRadius + (jitterAmount * jitterOffsets[nextIdx]);
            innerPoints[0] = cx;
            innerPoints[1] = cy - jitter;
            // Set the inner control point
            innerPoints[2] = MathOps.addScaled(jitterAmount, jitterOffsets[nextIdx], handleLength, cx - controlOffsetX);
            innerPoints[3] = cy - jitter;
            // Apply the matrix on the inner points
            matrix.reset();
            matrix.setRotate(nextIdx * deltaAngle, cx, cy);
            matrix.mapPoints(innerPoints);
            // Only the first segment moves the pen; each later cubic continues from the previous
            // end point.
            if (i == 0) {
                path.moveTo(outerPoints[0], outerPoints[1]);
            }

            path.cubicTo(outerPoints[2], outerPoints[3], innerPoints[2], innerPoints[3], innerPoints[0], innerPoints[1]);
        }
        canvas.save();
        canvas.rotate(0, cx, cy);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

}
