/*
 * Draws a ring drawable across the view in a style chosen by the constructor: a plain Context
 * gives a fixed-color ring inset by one dp, an Activity gives a ring whose color is read from the
 * theme. Each draw calls invalidate(), so the view keeps redrawing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ProgressRingView extends View {

	public final byte mode;
	public final PlaceholderDrawable2 circleDrawable2;


	public ProgressRingView(Context context) {
		super(context);
		this.mode = 1;

		circleDrawable2 = new PlaceholderDrawable2(AndroidUtilities.dp(36), AndroidUtilities.dp(2), 0xFF31AA28);
	}

	public ProgressRingView(Activity context) {
		super(context);
		this.mode = 0;

		circleDrawable2 = new PlaceholderDrawable2(AndroidUtilities.dp(30), AndroidUtilities.dp(3), Theme.getColor(null, Theme.ringColorKey, false));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		switch (mode) {

			default: {
				int size = AndroidUtilities.dp(1);

				// Left and top are inset by one dp, but right and bottom by two, since two dp are
				// subtracted from width and height.
				circleDrawable2.setBounds(size,  size,  getWidth() - size - size, getHeight() - size - size);
				circleDrawable2.draw(canvas);
				invalidate();
				break;
			}
			case 0: {
				circleDrawable2.setBounds(0, 0, getWidth(), getHeight());
				circleDrawable2.setColor(Theme.getColor(null, Theme.ringColorKey, false));

				circleDrawable2.setAlpha(255);
				circleDrawable2.draw(canvas);
				invalidate();
				super.onDraw(canvas);
				break;
			}
		}
	}
}
