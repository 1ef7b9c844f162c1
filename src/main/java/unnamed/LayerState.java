package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One open filtered layer of PathRenderer: the canvas and save depth to go back to, and either a
 * hardware layer (a RenderNode) or a software bitmap with its device-pixel origin, scale, matrix
 * and filters.
 */
public final class LayerState {
    public final Matrix matrix = new Matrix();
    public Canvas parentCanvas;
    public int saveDepth;
    public Object hardwareLayer;
    public Bitmap bitmap;
    public int left;
    public int top;
    public float scale;
    public FilterData filters;
}
