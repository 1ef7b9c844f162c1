package unnamed;

import android.graphics.Canvas;
import android.view.View;

/** Paints a view's state onto its canvas. */
public interface StatePainter {
    void draw(Canvas canvas, View view);
}
