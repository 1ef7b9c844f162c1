package unnamed;

import android.graphics.Canvas;
import android.view.View;

/**
 * Renderer contract: attach and detach views, set padding, gravity and orientation, and draw a
 * child on a canvas.
 */
public interface ViewRenderer extends TextRunInfo {

	void attachView(View v);
	void setPadding(int p0);
	void setGravity(int p0);
	void setOrientation(int p0);
	int getLayoutMode();
	void drawChild(Canvas canvas, View view);
	void detachView(View v);
}
