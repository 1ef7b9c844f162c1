package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface CanvasRectRenderer {
	void measure(Stopwatch stopwatch, RectF bounds);

	void draw(Canvas canvas, RectF bounds);
}
