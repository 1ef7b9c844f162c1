package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface CanvasRectRenderer {
	// One method under several names: each name hands on to the next, so a call under the first
	// name reaches the name the implementor overrides.
	default void measure(Stopwatch stopwatch, RectF bounds) { configureFrame(stopwatch, bounds); }
	default void configureFrame(Stopwatch stopwatch, RectF bounds) { throw new AbstractMethodError(getClass().getName() + ".measure"); }

	void draw(Canvas canvas, RectF bounds);
}
