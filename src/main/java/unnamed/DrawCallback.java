package unnamed;

import android.graphics.Canvas;

/** Draws its content on the canvas at the given alpha (0 to 255). */
public interface DrawCallback {
    void draw(Canvas canvas, int alpha);
}
