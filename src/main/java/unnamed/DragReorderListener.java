/*
 * Lets the user drag a row within a vertical list of views to reorder it. A parallel list of
 * account positions and each account's UserConfig sortOrder are kept in step with the views. The
 * start position and the drag state live in one-element arrays shared with the owner, so
 * dragging[0] must be set to true elsewhere before moves take effect.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.UserConfig;

public final class DragReorderListener implements View.OnTouchListener {
	public final DividerHost owner;
	public final float[] startY;
	public final boolean[] dragging;
	public final ArrayList views;
	public final ArrayList positions;

	public DragReorderListener(final DividerHost owner, final float[] startY, final boolean[] dragging, final ArrayList views, final ArrayList positions) {
		this.owner = owner;
		this.startY = startY;
		this.dragging = dragging;
		this.views = views;
		this.positions = positions;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Recorded on every press, even when not dragging, so a drag switched on later
			// measures from the touch-down point.
			this.startY[0] = motionEvent.getRawY();
		}
		if (!this.dragging[0]) {
			return false;
		}
		if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
			view.setTranslationY(motionEvent.getRawY() - this.startY[0]);
			final int indexOf = this.views.indexOf(view);
			final int height = view.getHeight();
			int targetIndex;
			// Swaps once the row moves past half its height: for a 100px row, a translation of 60
			// picks the next row, -60 the previous, and 40 none.
			if (view.getTranslationY() > height / 2.0f) {
				targetIndex = indexOf + 1;
			}
			else if (view.getTranslationY() < -height / 2.0f) {
				targetIndex = indexOf - 1;
			}
			else {
				targetIndex = indexOf;
			}
			if (targetIndex != indexOf && targetIndex >= 0 && targetIndex < this.views.size()) {
				final View otherView = (View)this.views.get(targetIndex);
				final ViewGroup viewGroup = (ViewGroup)view.getParent();
				viewGroup.removeView(otherView);
				// Moves the neighbour to the other side of the dragged view: before it when
				// dragging down, after it when dragging up.
				viewGroup.addView(otherView, viewGroup.indexOfChild(view) + ((targetIndex > indexOf) ? 0 : 1));
				Collections.swap(this.views, indexOf, targetIndex);
				Collections.swap(this.positions, indexOf, targetIndex);
				final UserConfig firstConfig = UserConfig.getInstance((Integer)this.positions.get(indexOf));
				final UserConfig secondConfig = UserConfig.getInstance((Integer)this.positions.get(targetIndex));
				final int sortOrder = firstConfig.sortOrder;
				firstConfig.sortOrder = secondConfig.sortOrder;
				secondConfig.sortOrder = sortOrder;
				firstConfig.saveConfig(false);
				secondConfig.saveConfig(false);
				final float[] startY = this.startY;
				// Shifts the origin by one row and offsets the translation the opposite way, so
				// the view stays under the finger after the layout swap.
				startY[0] += ((targetIndex > indexOf) ? height : (-height));
				view.setTranslationY(view.getTranslationY() + ((targetIndex > indexOf) ? (-height) : height));
				return true;
			}
		}
		else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			this.dragging[0] = false;
			view.animate().translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
			return true;
		}
		return true;
	}
}
