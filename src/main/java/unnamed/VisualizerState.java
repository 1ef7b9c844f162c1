/*
 * Holds the drawing state for a visualizer: a paint, a fixed buffer of 800 float samples, two
 * reusable bounds rectangles and a list of items.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class VisualizerState {
    public final Paint paint;
    public int index;
    public final float[] samples;
    public final RectF firstBounds = new RectF();
    public final RectF secondBounds = new RectF();
    public float scale = 1.0f;
    /**
     * Computed once when the object is created. For example, a refresh rate of 60 gives 16.67.
     */
    public final float step = (1000.0f / AndroidUtilities.screenRefreshRate);
    public final ArrayList items = new ArrayList();

    public VisualizerState() {
        this.paint = new Paint();
        this.samples = new float[800];
    }
}
