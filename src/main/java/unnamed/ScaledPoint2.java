/*
 * A Point holding width and height multiplied by scale and truncated toward zero. For example,
 * scale 1.5 with 101 by 33 gives 151 by 49.
 */
package unnamed;

import android.graphics.Point;

public final class ScaledPoint2 extends Point {

    public ScaledPoint2(float scale, int width, int height) {
        super((int)(width * scale), (int)(height * scale));
    }
}
