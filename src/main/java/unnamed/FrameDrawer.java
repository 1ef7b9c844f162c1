package unnamed;

import android.graphics.Canvas;

public interface FrameDrawer {
    void setStartFraction(float f);

    void setEndFraction(float f);

    void setSize(int i, int i2);

    void draw(FrameState frameState, Canvas canvas);
}
