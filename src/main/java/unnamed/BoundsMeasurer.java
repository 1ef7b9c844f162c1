/*
 * A single-method callback that turns a rectangle into a float.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsMeasurer {
    float measure(RectF rectF);
}
