/*
 * A sheet container of fixed 288 dp height whose children are drawn through a clip path with
 * rounded top corners. onSizeChanged rebuilds the path for the new bounds, dispatchDraw applies
 * it, and refreshBackground recolors the owner's background view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class RoundedCardView extends SheetContainerView {
	public final float[] cornerRadii = new float[8];
	public final Path clipPath = new Path();
	public final CardSheet owner;

	public RoundedCardView(CardSheet owner, Context context, RenderHost renderHost, CardDelegate delegate, ClickHandler4 first, ClickHandler4 second, ClickHandler4 third,
			ClickHandler4 fourth, ClickHandler4 fifth, ClickHandler4 sixth) {
		super(context, renderHost, delegate, first, null, second, third, fourth, fifth, sixth);
		this.owner = owner;
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		// save and restore confine the clip to this view's children and leave the canvas as it
		// was.
		canvas.save();
		canvas.clipPath(this.clipPath);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public final int getFinalHeight() {
		return AndroidUtilities.dp(288.0F);
	}

	@Override
	public final float getRealHeight() {
		return (float) AndroidUtilities.dp(288.0F);
	}

	@Override
	public final void refreshBackground(int color) {
		View view = this.owner.backgroundView;
		if (view != null) {
			Drawable background = view.getBackground();
			// The view is invalidated only when applyDrawableColor returns true.
			if (Theme.applyDrawableColor(background, color, false)) {
				view.invalidate();
			}
		}

	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// only the top corners are rounded
		float radius = (float) AndroidUtilities.dp(12.0F);
		// Path radii are x and y pairs per corner starting at the top left, so indices 0 to 3
		// cover the two top corners and the rest stay zero.
		this.cornerRadii[3] = radius;
		this.cornerRadii[2] = radius;
		this.cornerRadii[1] = radius;
		this.cornerRadii[0] = radius;
		// rewind empties the path before the new rectangle is added, so shapes from old bounds do
		// not accumulate.
		this.clipPath.rewind();
		this.clipPath.addRoundRect(0.0F, 0.0F, (float) width, (float) height, this.cornerRadii, Path.Direction.CW);
	}
}
