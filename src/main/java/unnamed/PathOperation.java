package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape's outline (a line, an arc...), added to a path under a transform. Each
 * operation has a scratch matrix of its own for undoing that transform while it draws.
 */
public abstract class PathOperation {
    public final Matrix tempMatrix = new Matrix();

    public abstract void applyTo(Matrix matrix, Path path);
}
