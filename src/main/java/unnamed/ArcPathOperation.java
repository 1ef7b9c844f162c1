/*
 * Appends an elliptical arc inside a fixed bounding box to a Path, measuring the box and angles in
 * the coordinate space of a given Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOperation extends PathOperation {
    public static final RectF tempBounds = new RectF();
    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ArcPathOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyTo(Matrix matrix, Path path) {
        Matrix inverse = this.tempMatrix;
        // The path is mapped back through the inverse matrix so the stored bounds and angles apply
        // in local space, then mapped forward again once the arc is added.
        matrix.invert(inverse);
        path.transform(inverse);
        tempBounds.set(this.left, this.top, this.right, this.bottom);
        // Passing false joins the arc to the path's current point with a line instead of starting
        // a new contour.
        path.arcTo(tempBounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
