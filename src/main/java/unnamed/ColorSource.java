/*
 * Declares one drawing call that takes a rectangle's left, top, right and bottom edges and the
 * canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface ColorSource {

    void drawBitmap(float left, float top, float right, float bottom, Canvas canvas);
}
