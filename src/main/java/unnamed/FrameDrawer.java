/*
 * Contract for drawers configured with fractions and a size, then drawing FrameState.
 */
package unnamed;

import android.graphics.Canvas;

public interface FrameDrawer {
    void setStartFraction(float fraction);

    void setEndFraction(float fraction);

    void setSize(int width, int height);

    void draw(FrameState frameState, Canvas canvas);
}
