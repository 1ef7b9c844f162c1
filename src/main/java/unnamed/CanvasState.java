/*
 * Mutable holder of drawing state with no behavior: a per-instance Matrix plus bitmap, canvas,
 * size, alpha, flags, tag and shader holder fields set by callers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public final class CanvasState
{
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public MultiRoleHolder3 shaderHolder;
    public int flags;
    public Canvas canvas;
    public float alpha;
    public int width;
    public int height;
    public Object tag;
}
