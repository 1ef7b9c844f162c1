/*
 * Computes a descendant view's bounds in the coordinate space of a CoordinatorLayout.
 * getDescendantMatrix builds the combined transform by recursing up the parent chain, and
 * getDescendantRect maps the view's own size through that matrix. A Matrix and a RectF are cached
 * per thread and reused on every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorGeometry {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /**
     * Overwrites rect with the view's bounds relative to the layout. For example, a 100x50 view at
     * left 10 and top 20, directly inside the layout with no transform, ends as (10, 20, 110, 70).
     */
    public static void getDescendantRect(CoordinatorLayout layout, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal matrixLocal = matrixCache;
        Matrix matrix = (Matrix) matrixLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixLocal.set(matrix);
        } else {
            // The cached matrix is reset because getDescendantMatrix only pre-multiplies onto
            // whatever it is given.
            matrix.reset();
        }
        getDescendantMatrix(layout, view, matrix);
        ThreadLocal rectFLocal = rectFCache;
        RectF rectF = (RectF) rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
        rect.set((int) (rectF.left + 0.5F), (int) (rectF.top + 0.5F), (int) (rectF.right + 0.5F), (int) (rectF.bottom + 0.5F));
    }

    /**
     * The recursion runs before this view's steps, so the outermost ancestor's terms are applied
     * first. Each ancestor below the layout adds its negated scroll offset, and every view adds
     * its position and any non-identity transform. The layout itself contributes nothing.
     */
    public static void getDescendantMatrix(CoordinatorLayout layout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != layout) {
            View parentView = (View) parent;
            getDescendantMatrix(layout, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
